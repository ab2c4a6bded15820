/*
 * One 97x97 box of the lucky-draw grid, drawn from the owner's rewardTable row for its index. A
 * hidden selection frame is toggled by the rolling highlight. setSelectable(false) freezes that
 * frame, so a box the roll stopped on stays lit.
 */
package com.jallatro.ui.dialog;

import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

final class PrizeBoxItem extends SceneNode {
	final LuckyDrawDialog owner;
	private TextNode boxButton = null;
    private TextNode boxSelected = null;
    private boolean selectable = true;
    
    public PrizeBoxItem(LuckyDrawDialog owner, float x, float y, int index) {
		super();
		this.owner = owner;
		this.setSize(97.0F, 97.0F);
		this.boxButton = new TextNode("DlgCJ_Box", -10.0F, -10.0F);
		this.addChild(this.boxButton);
		this.boxSelected = new TextNode("DlgCJ_Box_sel", -5.0F, -6.0F);
		this.boxButton.addChild(this.boxSelected);
		this.boxSelected.setVisible(false);
		// The box is placed before x and y are reused as scratch offsets for the child icons
		// below.
		this.setPosition(x, y);
		int[] reward;
		// With no rewardTable the box shows only its frame.
		if (this.owner.rewardTable != null) {
			reward = this.owner.rewardTable[index];
			// Column 4 picks the tint: above 200 gives yellow, above 50 gives green, and anything
			// else gets no tint. For example, 120 gives green.
			if (reward[4] > 200) {
				x = 2.0F;
				y = 1.0F;
				TextNode yellowBox = new TextNode("DlgCJ_Box_Yellow", x, y); 
				this.boxButton.addChild(yellowBox);
			} else if (reward[4] > 50) {
				x = 2.0F;
				y = 1.0F;
				TextNode greenBox = new TextNode("DlgCJ_Box_Green", x, y);
				this.boxButton.addChild(greenBox);
			}
			// Column 0 is the kind. 0 shows money with the amount from column 2. 1 shows an item
			// icon named by itemTypeNames[column 1] with the count "x" + column 2. 2 shows a gun
			// named by gunNames[column 1].
			if (reward[0] == 0) {
				x = 15.0F;
				y = 10.0F;
				TextNode moneyIcon = new TextNode("DlgCJ_Money", x, y);
				this.boxButton.addChild(moneyIcon);
				NumberSprite moneyText = new NumberSprite("base_num_", reward[2], 40.0F, 53.0F, 13.0F);
				moneyText.setAlignment(1);
				this.boxButton.addChild(moneyText);
			} else if (reward[0] == 1) {
				x = 11.0F;
				y = 10.0F;
				TextNode itemIcon = new TextNode("DlgCJ_Item_" + GameConfig.itemTypeNames[reward[1]], x, y);
				// Item types 0 and 2 move the icon to x 13 and type 1 moves it to x 17; other
				// types keep x 11.
				if (reward[1] == 0 || reward[1] == 2) {
					itemIcon.setX(13.0F);
				} else if (reward[1] == 1) {
					itemIcon.setX(17.0F);
				}
				this.boxButton.addChild(itemIcon);
				NumberSprite countText = new NumberSprite("base_num_", "x" + reward[2], 67.0F, 53.0F, 13.0F);
				countText.setAlignment(2);
				this.boxButton.addChild(countText);
			} else if (reward[0] == 2) {
				x = 11.0F;
				y = 10.0F;
				TextNode gunIcon = new TextNode("DlgCJ_Gun", x, y);
                this.boxButton.addChild(gunIcon);
                TextBlock gunName = new TextBlock(GameConfig.gunNames[reward[1]], new Point(0.0F, 57.0F), new Size(95.0F, 12.0F), 37, 10, 1, 1);
                this.boxButton.addChild(gunName);
			}
		}
	}
    
    public final void setSelected(boolean selected) {
    	if (this.selectable) {
    		this.boxSelected.setVisible(selected);
    	}
    }
    
    public final void setSelectable(boolean selectable) {
    	this.selectable = selectable;
    }
}
