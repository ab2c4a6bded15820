/*
 * Shop list entry that lays out one item: background, icon, owned count, name, description and a
 * buy button that carries the price and a currency icon. Names, descriptions and prices come from
 * GameConfig tables indexed by the item index, and the owned count comes from the game state. A
 * light sprite sweeps across the buy button in an endlessly repeating sequence that
 * ShopLightAction resets. BuyButton2 reads category, index and amount from this panel when
 * clicked, and refreshCount rewrites the owned count.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;

final class ShopItemPanel extends ListItem {
	private TextNode background = null;

	private TextNode itemIcon = null;

	private TextNode nameText = null;

	private TextBlock descText = null;

	private Button2 buyButton = null;

	private TextNode moneyIcon = null;

	private NumberSprite priceNum = null;

	/**
	 * Package-private so ShopLightAction can reset its position after each sweep.
	 */
	TextNode light = null;

	private Sequence lightTween = null;

	private TextBlock countText = null;

	final ShopScreen parent;

	/**
	 * BuyButton2 reads these when clicked and passes them to applyAction.
	 */
	int category = 0;
	int index = 0;
	int amount = 0;
	/**
	 * Currency icon per category, where category 1 gives Icon_Money.
	 */
	private String[] iconNames = { "", "Icon_Money", "", "" };

	public ShopItemPanel(ShopScreen parent, int category, int index,
			int quantity) {
		this.parent = parent;
		setSize(321, 310);

		// Category and amount are fixed at 1 here, so each category switch below takes case 1.
		this.category = 1;
		this.index = index;
		this.amount = 1;

		background = new TextNode("shop_goods_bg", 37, 0);

		addChild(background);

		String nodeName = "TG_Item_";
		switch (this.category) {
		case 1:
			// index must be valid for itemTypeNames, itemDescriptions and itemPrices, or these
			// lookups throw ArrayIndexOutOfBoundsException.
			nodeName += GameConfig.itemTypeNames[this.index];
			break;
		default:
			break;
		}

		itemIcon = new TextNode(nodeName, 93, -12);

		addChild(itemIcon);

		String countString = GameConfig.ownedCountLabel + " X"
				+ GameManager.getGameState().getItemCount(this.index);

		countText = new TextBlock(countString, new Point(45, 148), new Size(
				247, 14), 4, 1);

		addChild(countText);

		String name = "";
		switch (this.category) {
		case 1:
			name = "Item_Text_" + GameConfig.itemTypeNames[this.index];
			break;
		default:
			break;
		}

		nameText = new TextNode(name, 148, 198);

		addChild(nameText);

		String description = "";
		switch (this.category) {
		case 1:
			description = GameConfig.itemDescriptions[this.index];
			break;
		default:
			break;
		}

		descText = new TextBlock(description, new Point(57, 226), new Size(
				242, 13), 4, 1);

		addChild(descText);

		buyButton = new BuyButton2(this, "shop_buy", 109, 266, parent);

		buyButton.setPressedText("shop_buy_pre");

		addChild(buyButton);

		int price = 0;
		switch (this.category) {
		case 1:
			price = GameConfig.itemPrices[this.index];
			break;
		case 5:
			price = 0;
			break;
		default:
			break;
		}

		priceNum = new NumberSprite("number_brown_", price, 56, 10, 9);

		buyButton.addChild(priceNum);

		String iconName = iconNames[this.category];

		moneyIcon = new TextNode(iconName, -19, -4);

		moneyIcon.setScale(0.5F, 0.5F);

		priceNum.addChild(moneyIcon);

		// The light sits inside a 115 by 10 holder placed on the buy button.
		SceneNode lightBack = new SceneNode();

		lightBack.setPosition(12, -2);

		lightBack.setSize(115, 10);
		lightBack.disableClipping(false);

		buyButton.addChild(lightBack);

		light = new TextNode("shop_buy_light", -15, 4);

		lightBack.addChild(light);

		// Each cycle moves the light 140 right over 1, waits 1, then puts it back at -15;
		// setRepeat(-1) repeats the cycle without end.
		MoveBy move = new MoveBy(1, 140, 0);

		DelayAction delay = new DelayAction(1);

		lightTween = new Sequence(move, delay);

		// the light sweeps across the button, then jumps back and repeats forever
		lightTween.add(new ShopLightAction(this, parent));

		lightTween.setRepeat(-1);

		ActionRunner.getInstance().runAction(light, lightTween);
	}

	/**
	 * Call this after a purchase so the label shows the count read again from the game state.
	 */
	public final void refreshCount() {
		String countString = GameConfig.ownedCountLabel + " X"
				+ GameManager.getGameState().getItemCount(this.index);

		countText.setText(countString);
	}
}
