/*
 * Floating message layer at depth 119. showText shows the layer, places the label at (200, 140)
 * with the text, floats it up 100 over 0.5 s, and then TipHideAction hides the label and pauses
 * the layer. registerSlot only sizes the layer and adds the label, without calling
 * super.registerSlot.
 */
package com.jallatro.ui.dialog;

import app.action.MoveBy;
import app.action.Sequence;
import app.action.ActionRunner;
import app.scene.LayerNode;
import app.scene.SceneManager;
import app.scene.TextBlock;
import app.scene.Point;
import app.scene.Size;

public final class TipDialog extends LayerNode {
	
	TextBlock textLabel = null;
	
	public TipDialog()
	{
		super(119);
	}
	
	public final void showText(String info)
	{
		super.show();
		
		// The position is reset on every call, because the previous float left the label at y 40.
		textLabel.setPosition(200.0f, 140.0f);
		textLabel.setText(info);
		textLabel.setVisible(true);
		
		MoveBy move = new MoveBy(0.5f, 0, -100);
		TipHideAction hide = new TipHideAction(this);
		Sequence seq = new Sequence(move, hide);
		ActionRunner.getInstance().runAction(textLabel, seq);
	}
	
	@Override
	protected final void registerSlot()
	{
		setSize(800, 480);
		
		textLabel = new TextBlock("", new Point(), new Size(400, 200), 4, 20, 1, 1);
		addChild(textLabel);
	}
	
	@Override
	public final void stop()
	{
		// stop leaves the manager's list and detaches the dialog; it took no touch slot to give back.
		SceneManager.getInstance().removeLayer(this);
		removeFromParent();
	}
}
