/*
 * A shop tile that shows one item type's name, price, description and owned count, with a buy
 * label that swaps texture while pressed. A click plays a sound, reports the click with the scene
 * id and calls applyAction(1, itemType, 1) on the game state. refreshCount is driven from outside
 * (ProgressScene calls it on event 3). It rereads the count, floats a "+N" label away when the
 * count grew, then rewrites and repositions the number.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Rect2;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class ItemBox extends Button2 {
	final ProgressScene scene;
	private int itemType = 0;
	private int ownedCount = 0;
	private NumberSprite countText = null;
	private TextNode buyButton = null;

	public ItemBox(ProgressScene scene, float x, float y, int itemType) {
		super("TG_ItemBox", x, 72.0F);

		this.scene = scene;
		this.setPressedText("TG_ItemBox_pre");
		this.setHitArea(new Rect2(0.0F, 0.0F, 185.0F, 288.0F));
		this.itemType = itemType;
		this.addChild(new TextNode("TG_Item_" + GameConfig.itemTypeNames[itemType], 20.0F, 20.0F, 0.8F, 0.8F));
		TextNode icon = new TextNode("Icon_Money", 50.0F, 165.0F);
		icon.setScale(0.5F, 0.5F);
		this.addChild(icon);
		icon.addChild(
				new NumberSprite("base_num_", GameConfig.itemPrices[itemType], 17.0F, 0.0F, 13.0F));
		this.addChild(new TextNode("Item_Text_" + GameConfig.itemTypeNames[itemType], 20.0F, 20.0F));
		this.ownedCount = GameManager.getGameState().getItemCount(itemType);
		this.countText = new NumberSprite("base_num_", "" + this.ownedCount,
				160 - String.valueOf(this.ownedCount).length() * 13, 20.0F, 13.0F);
		this.countText.addChild(new TextNode("TG_text_have", -37.0F, -1.0F));
		this.countText.setAlpha(13);
		this.addChild(this.countText);
		this.buyButton = new TextNode("TG_Btn_Buy", 23.0F, 213.0F);
		this.addChild(this.buyButton);
	}

	public final void refreshCount() {
		int newCount = GameManager.getGameState().getItemCount(this.itemType);
		// Only a rise gets the floating label; e.g. going from 3 to 5 shows "+2", while a drop
		// just updates the number below.
		if (newCount > this.ownedCount) {
			TextBlock h1 = new TextBlock("+" + (newCount - this.ownedCount),
					new Point(100.0F, 50.0F), new Size(50.0F, 20.0F), 37, 20);
			this.addChild(h1);
			h1.setAlpha(20);
			GainCallback cq1 = new GainCallback(this);
			Spawn l1 = new Spawn();
			l1.add(new MoveBy(1.0F, 0.0F, -50.0F), h1);
			l1.add(new ScaleTo(1.0F, 0.0F), h1);
			// The Spawn runs the move and the scale together, and only once both end does
			// GainCallback run to detach the label.
			Sequence k2 = new Sequence(l1, cq1);
			ActionRunner.getInstance().runAction(h1, k2);
		}

		if (newCount != this.ownedCount) {
			this.ownedCount = newCount;
			this.countText.setValue(this.ownedCount);
			// Uses the sprite's own character spacing with the same right-edge rule as the
			// constructor, so the number keeps ending near x 160 as digits are added.
			this.countText.setPosition(
					160.0F - String.valueOf(this.ownedCount).length() * this.countText.getCharSpacing(),
					20.0F);
			this.countText.addChild(new TextNode("TG_text_have", -35.0F, 2.0F));
		}

	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		AnalyticsTracker.reportButtonClick(this, this.scene.getSceneId());
		GameManager.getGameState().applyAction(1, this.itemType, 1);
		return true;
	}

	@Override
	public final void onPress() {
		super.onPress();
		this.buyButton.setText("TG_Btn_Buy_pre");
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		this.buyButton.setText("TG_Btn_Buy");
	}
}
