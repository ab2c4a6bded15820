package com.jallatro.ui.stage;

import engine.core.action.Action;
import engine.core.action.ActionEvent;
import app.scene.SceneNode;

/**
 * One-shot action that makes its target node visible, so an item pops in only once its scaling
 * starts.
 */
final class ShineTask extends Action {
	final MissionResultScreen screen;
	ShineTask(MissionResultScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void update(long time, ActionEvent target)
	{
		// Assumes the target is a SceneNode, otherwise the cast fails.
		if (!isFinished()) {
			((SceneNode)target).setVisible(true);
			finish();
		}
	}
}
