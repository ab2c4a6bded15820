/*
 * Small inventory slot showing one item type's icon, name and an "x<count>" number over a
 * background. The icon is an ItemSlotButton that opens the shop; updateIndices rereads the count
 * from the game state, so callers must invoke it after the count changes.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.SceneNode;
import app.scene.TextNode;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class ItemSlot extends SceneNode {
	private TextNode background = null;
	Button2 icon = null;
	private NumberSprite countText = null;
	private int count = 0;
	private int type = 0;
	private float textSize = 13.0F;

	public ItemSlot(int type, int count, float x, float y) {
		this.setSize(1.0F, 1.0F);
		this.count = count;
		this.type = type;

		this.background = new TextNode("base_item_bg", 0.0F, 0.0F);
		this.addChild(this.background);

		this.icon = new ItemSlotButton(this, "TG_Item_" + GameConfig.itemTypeNames[this.type], 10.0F, -5.0F);

		this.icon.setScale(0.35F, 0.35F);
		this.addChild(this.icon);
		// Type 0's icon sits 2 units further left than the other types.
		if (this.type == 0) {
			this.icon.setX(8.0F);
		}

		this.countText = new NumberSprite("base_num_", "x" + this.count, 35.0F, 54.0F, this.textSize);
		this.countText.setAlignment(1);
		this.addChild(this.countText);
		this.setPosition(x, 21.0F);
		this.addChild(new TextNode("Item_Text_" + GameConfig.itemTypeNames[this.type], 10.0F, 73.0F));
	}

	public final void updateIndices() {
		this.countText.setText("x" + GameManager.getGameState().getItemCount(this.type));
	}
}
