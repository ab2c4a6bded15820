/*
 * Builds one fixed-size row of the upgrade screen's stat list: a background node holding a label
 * node, which in turn holds a value block and a bonus block. The constructor picks the label text,
 * a name from GameConfig.statNames and a number from the global game state by index, all at
 * construction. Indices 0 to 5 are handled; any other index leaves the label, value and bonus
 * texts empty.
 */
package com.jallatro.ui.stage;

import app.scene.TextBlock;
import app.scene.TextNode;
import app.scene.Point;
import app.scene.Size;
import app.engine.widget.ListItem;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class StatRow extends ListItem
{
	final UpgradeScreen owner;
	private TextNode titleLabel = null;
	private TextNode row = null;
	private TextBlock valueText = null;
	private TextBlock bonusText = null;
	
	public StatRow(UpgradeScreen owner, int index)
	{
		super();
		this.owner = owner;
		this.setSize(350.0f, 50.0f);
		this.titleLabel = new TextNode("Player_Right_Back",
				0.0f, 13.0f);
		this.addChild(this.titleLabel);
		this.row = new TextNode("", 21.0f, 4.0f);
		this.titleLabel.addChild(this.row);
		this.valueText = new TextBlock("", new Point(38.0f, 2.0f),
				new Size(84.0f, 22.0f), 51, 0x10, 0, 1);
		this.row.addChild(this.valueText);
		this.bonusText = new TextBlock("", new Point(150.0f, 4.0f),
				new Size(80.0f, 22.0f), 0x25, 0x10, 1, 1);
		this.row.addChild(this.bonusText);
		
		// Each case reads statNames at the same index, so statNames needs at least index + 1
		// entries.
		switch (index)
		{
			case 0:
			{
				this.row.setText("Player_HP");
				String text = GameConfig.statNames[index];
				this.valueText.setText(text);
				int hp = GameManager.getGameState().getAttack();
				this.bonusText.setText("" + hp);
				break;
			}
			case 1:
			{
				this.row.setText("Player_Defense");
				String text = GameConfig.statNames[index];
				this.valueText.setText(text);
				int defense = GameManager.getGameState().getDefense();
				this.bonusText.setText("" + defense);
				break;
			}
			case 2:
			{
				this.row.setText("Player_Reload");
				String text = GameConfig.statNames[index];
				this.valueText.setText(text);
				// The rate is truncated to int before dividing by 10, so a rate of 125.7 shows as
				// "-12.5%".
				int reload = (int) GameManager.getGameState().getReloadRate();
				this.bonusText.setText("-" + reload / 10.0f + "%");
				break;
			}
			case 3:
			{
				this.row.setText("Player_Critical");
				String text = GameConfig.statNames[index];
				this.valueText.setText(text);
				int critical = (int) GameManager.getGameState().getCritRate();
				// Same scaling as the reload row, but with no sign prefix: a rate of 57 shows as
				// "5.7%".
				this.bonusText.setText(critical / 10.0f + "%");
				break;
			}
			case 4:
			{
				this.row.setText("Player_Reload");
				String text = GameConfig.statNames[index];
				this.valueText.setText(text);
				int reload = (int) GameManager.getGameState().getSpecial();
				this.bonusText.setText("-" + reload / 10.0f + "%");
				break;
			}
			case 5:
			{
				this.row.setText("Player_Critical");
				String text = GameConfig.statNames[index];
				this.valueText.setText(text);
				int critical = (int) GameManager.getGameState().getExtra();
				// Shown with a plus sign: a value of 30 becomes "+3.0%".
				this.bonusText.setText("+" + critical / 10.0f + "%");
				break;
			}
		}
	}
}
