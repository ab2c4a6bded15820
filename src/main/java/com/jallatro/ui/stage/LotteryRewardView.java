/*
 * Builds a 97-by-97 reward tile from a reward array whose first entry picks the layout and whose
 * second and third entries drive the icon lookup and the amount shown. The constructor creates the
 * box once and calls showReward. showReward clears the box's children before drawing, so it can be
 * called again to redraw the same tile for another reward.
 */
package com.jallatro.ui.stage;

import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

public final class LotteryRewardView extends SceneNode {
	private TextNode box = null;

	public LotteryRewardView(float x, float y, int[] reward) {
		this.setSize(97.0F, 97.0F);
		// All reward content goes into this box, so clearing its children on a redraw removes the
		// old reward while the box itself stays.
		this.box = new TextNode("DlgCJ_Box", -10.0F, -10.0F);
		this.addChild(this.box);
		this.setPosition(x, y);
		this.showReward(reward);
	}

	public final void showReward(int[] reward) {
		this.box.clearChildren();
		float oldScaleX = this.getScaleX();
		float oldScaleY = this.getScaleY();
		// The tile is set to scale 1 while children are added, and the saved scale is applied
		// again at the end, so new icons are laid out at unit size and then scaled along with the
		// rest of the tile.
		this.setScale(1.0F, 1.0F, true);
		TextNode icon;
		// reward[0] chooses the layout. Any value other than 0 to 4, 6, 8 or 9 adds nothing, which
		// leaves only the empty box.
		if (reward[0] == 0) {
			icon = new TextNode("lottery_money", 20.0F, 13.0F);
			icon.setScale(0.5F, 0.5F);
			this.box.addChild(icon);
			NumberSprite moneyAmount = new NumberSprite("base_num_", reward[2], 40.0F, 53.0F, 13.0F);
			moneyAmount.setAlignment(1);
			this.box.addChild(moneyAmount);
		} else if (reward[0] == 1) {
			icon = new TextNode("TG_Item_" + GameConfig.itemTypeNames[reward[1]], 5.0F, -5.0F);
			icon.setScale(0.5F, 0.5F);
			// Item id 0 is doubled after the half scale, so it ends at 0.5 × 2 = 1.0.
			if (reward[1] == 0) {
				icon.scaleBy(2.0F, 2.0F);
			}

			this.box.addChild(icon);
			NumberSprite itemAmount = new NumberSprite("base_num_", "x" + reward[2], 67.0F, 53.0F, 13.0F);
			itemAmount.setAlignment(2);
			this.box.addChild(itemAmount);
		} else if (reward[0] == 2) {
			icon = new TextNode("lottery_gun", 11.0F, -10.0F);
			icon.setScale(0.5F, 0.5F);
			this.box.addChild(icon);
			TextBlock gunName = new TextBlock(GameConfig.gunNames[reward[1]], new Point(0.0F, 57.0F), new Size(95.0F, 12.0F), 37,
					10, 1, 1);
			this.box.addChild(gunName);
		} else if (reward[0] == 3) {
			icon = new TextNode(GameConfig.getItemIconName(reward[0], reward[1]), 20.0F, 13.0F);
			this.box.addChild(icon);
			NumberSprite amount = new NumberSprite("base_num_", reward[2], 40.0F, 53.0F, 13.0F);
			amount.setAlignment(1);
			this.box.addChild(amount);
		} else if (reward[0] == 4 || reward[0] == 6 || reward[0] == 8 || reward[0] == 9) {
			// For these types, the first five characters of the looked-up icon name are dropped
			// before the name is used.
			icon = new TextNode(GameConfig.getItemIconName(reward[0], reward[1]).substring(5), 20.0F, 13.0F);
			icon.setScale(0.5F, 0.5F);
			this.box.addChild(icon);
			NumberSprite amount = new NumberSprite("base_num_", reward[2], 40.0F, 53.0F, 13.0F);
			amount.setAlignment(1);
			this.box.addChild(amount);
		}

		this.setScale(oldScaleX, oldScaleY, true);
	}
}
