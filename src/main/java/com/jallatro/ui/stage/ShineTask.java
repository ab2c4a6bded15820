/*
 * One-shot action that makes its target node visible and finishes at once; animateItems uses it to
 * show hidden item sprites mid-sequence.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;
import app.scene.SceneNode;

final class ShineTask extends Action {
	final MissionResultScreen screen;
	ShineTask(MissionResultScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void update(long time, ActionEvent target)
	{
		if (!isDone()) {
			((SceneNode)target).setVisible(true);
			finish();
		}
	}
}
