/*
 * Layer at depth 125 that lists one StarPrizeItem per mission in a non-scrolling list on a star
 * panel. registerSlot reads the mission count and builds the rows. show makes the panel grow from
 * its centre. pause does not close at once: it hides the grey backdrop, shrinks and moves the
 * panel over 0.2 s, and only then does StarCountDismissAction call closeDialog to run the base
 * pause.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.engine.widget.ScrollList;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.TextNode;
import com.jallatro.main.GameManager;

public final class StarCountDialog extends LayerNode
{
	private static StarCountDialog instance = null;
	
	private TextNode background = null;
	private TextNode starPanel = null;
	private Button2 closeButton = null;
	private ScrollList prizeList = null;

	public StarCountDialog()
	{
		super(125);
	}
	
	public static StarCountDialog getInstance()
	{
		if(instance == null)
		{
			instance = new StarCountDialog();
		}
		return instance;
	}
	
	@Override
	public final void show()
	{
		super.show();
		
		// Moves the panel to its own centre before scaling from 0.01 to 1 and moving it back, so it
		// appears to grow from the middle and ends where registerSlot put it.
		float x =starPanel.getX() + (starPanel.getSize().width * starPanel.getScaleX() / 2);
		// Example: a 400 by 300 panel at scale 1 at (175, 44) jumps to (375, 194), and MoveBy
		// (-200, -150) brings it back.
		float y =starPanel.getY() + (starPanel.getSize().height * starPanel.getScaleY() / 2);
		MoveBy back = new MoveBy(0.2f, starPanel.getX() - x, starPanel.getY() - y, false);
		starPanel.setPosition(x, y);
		starPanel.setScale(0.01f, 0.01f);
		starPanel.setVisible(true);
		Spawn grow = new Spawn(new ScaleTo(0.2f, 1, 1), starPanel, back, starPanel);
		ActionRunner.getInstance().runAction(starPanel, grow);
	}

	@Override
	public final void registerSlot()
	{
		super.registerSlot();
		
		setSize(800.0f, 480.0f);
		
		background = new TextNode("grey", 0.0f, 0.0f);
		background.setScale(400.0f + 2, 240.0f + 2);
		addChild(background);
		
		starPanel = new TextNode("Dlg_StarCount_Back", 175, 44);
		addChild(starPanel);
		starPanel.setVisible(false);
		
		// Scrolling is off; three 105-high rows use 315 of the list's 320 height.
		prizeList = new ScrollList(413, 320.0f, 1);
		prizeList.setScrollEnabled(false);
		prizeList.setPosition(22, 46);
		prizeList.setPriority(slot);
		starPanel.addChild(prizeList);
		
		// Rows are built once per registerSlot, and later claims change only their buttons through
		// GetPrizeButton.
		int count = GameManager.getGameState().getMissionCount();
		for(int i = 0; i < count; i++)
		{
			prizeList.addItem(new StarPrizeItem(this, i));
		}
		
		closeButton = new StarCountCloseButton(this, "Common_BtnCloseX", 403, 18);
		closeButton.setPressedText("Common_BtnCloseX_pre");
		closeButton.setPriority(slot);
		starPanel.addChild(closeButton);
	}
	
	@Override
	public final void pause()
	{
		// The backdrop disappears at once, while the panel animates away.
		background.setVisible(false);
		Spawn ac = new Spawn();
		ac.add(new MoveBy(0.2f, -400, -230), starPanel);
		ac.add(new ScaleTo(0.2f, 0.01f, 0.01f), starPanel);
		Sequence seq = new Sequence(ac, new StarCountDismissAction(this));
		ActionRunner.getInstance().runAction(this, seq);
	}
	
	/**
	 * This is the actual close, reached only at the end of the pause sequence.
	 */
	protected final void closeDialog()
	{
		super.pause();
	}
	
	
}
