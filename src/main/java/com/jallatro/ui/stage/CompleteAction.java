/*
 * Last step of the completion animation: it shows the level-up dialog only when the screen's
 * completed flag is set.
 */
package com.jallatro.ui.stage;

import com.jallatro.ui.dialog.LevelUpDialog;

import app.action.Callback;

final class CompleteAction extends Callback {
	final MissionResultScreen screen;

	CompleteAction(MissionResultScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run() {
		if (this.screen.completed)
			LevelUpDialog.getInstance().show();
	}
}
