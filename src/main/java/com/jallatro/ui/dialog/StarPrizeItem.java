/*
 * One 413 by 105 row of StarCountDialog for mission i. The mission text is split on "|". The first
 * field is the number of stars needed, drawn as "x" plus the count. Each later field of the form
 * type#id#num becomes an icon with a label. Fields that do not have three parts, or that have type
 * -1, are skipped. The claim button's state comes from isMissionOpen and countStars.
 * GetPrizeButton uses index, getPrizeButton and gotImage.
 */
package com.jallatro.ui.dialog;

import app.engine.widget.ListItem;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.scene.Point;
import app.scene.Size;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class StarPrizeItem extends ListItem {
	int index = 0;
	
	Button2 getPrizeButton = null;
	TextNode gotImage = null;
	final StarCountDialog dialog;
	
	public StarPrizeItem(StarCountDialog dialog,int i)
	{
		super();
		this.dialog = dialog;
		index = i;
		setSize(413, 105);
		
		TextNode panel = new TextNode("Dlg_StarCount_Box", 10, 0);
		addChild(panel);
		
		TextNode icon = new TextNode("Common_star", 15, -3);
		addChild(icon);
		
		int count = 0;
		String[] rewards = GameManager.getGameState().getMissionText(i).split("\\|");
		// A non-numeric field makes Integer.valueOf throw NumberFormatException. If the text
		// splits into nothing, count stays 0 and no star requirement applies.
		if (rewards.length > 0)
		{
			count = Integer.valueOf(rewards[0]);
			NumberSprite num = new NumberSprite("base_num_", "x" + count, 35, 2, 13);
			addChild(num);
			for(int j = 1, size = rewards.length; j < size; j++)
			{
				String[] items = rewards[j].split("#");  // type id  num
				if (items.length != 3)
					 continue;
				
				int type = Integer.valueOf(items[0]);
				int id = Integer.valueOf(items[1]);
				int num2 = Integer.valueOf(items[2]);
				if (type == -1)
					 continue;
				
				// Icons sit at x = j * 85 - 30, giving 55, 140 and 225 for j = 1 to 3; a skipped
				// field leaves its slot empty because j still advances.
				TextNode item = new TextNode(GameConfig.getItemIconName(type, id), j * 85 - 30, 30);
				addChild(item);
				
				// Types 0 and 1 show only "x" and the amount, type 4 adds GameConfig.dayUnit after
				// name and amount, and all other types show the name and amount.
				if (type == 0 || type == 1)
				{
					 TextBlock label = new TextBlock("x" + num2, new Point(-30, 54), new Size(120, 12), 54, 12, 1, 1);
					 item.addChild(label);
				}
				else if (type == 4)
				{
					 TextBlock label = new TextBlock(GameConfig.getItemName(type, id) + "x" + num2 + GameConfig.dayUnit, new Point(-30, 52), new Size(120, 12), 54, 12, 1, 1);
					 item.addChild(label);
				}
				else
				{
					 TextBlock label = new TextBlock(GameConfig.getItemName(type, id) + "x" + num2, new Point(-30, 52), new Size(120, 12), 54, 12, 1, 1);
					 item.addChild(label);
				}
			}

		}			
		
		getPrizeButton = new GetPrizeButton(this, "Dlg_StarCount_GetPrize", 316, 36, dialog);
		getPrizeButton.setPressedText("Dlg_StarCount_GetPrize_pre");
		getPrizeButton.setPriority(dialog.slot);
		getPrizeButton.setDisabledText("Dlg_StarCount_GetPrize_dis");
		addChild(getPrizeButton);
		
		gotImage = new TextNode("Dlg_StarCount_Got", 310, 26);
		addChild(gotImage);
		
		// While the prize is unclaimed the claim button stays available, disabled only when stars
		// are short; once claimed it is hidden and the got mark shown.
		if (GameManager.getGameState().isMissionOpen(i))
		{
			gotImage.setVisible(false);
			// Example: a mission needing 30 stars with 25 collected puts the button in state 2 and
			// disables it.
			if (GameManager.getGameState().countStars() < count)
			{
				getPrizeButton.setState((byte) 2);
				getPrizeButton.setEnabledRecursive(false);
			}
		}
		else
		{
			getPrizeButton.setEnabledRecursive(false);
			getPrizeButton.setVisible(false);
			gotImage.setVisible(true);
		}
	}
}
