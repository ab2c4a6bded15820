/*
 * Callback run after the panel's opening scale; it hides the background sprite and moves the map
 * to the current mission.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ResetBackgroundAction extends Callback {
	final MissionSelectScreen screen;

	ResetBackgroundAction(MissionSelectScreen stage1) {
		super();
		screen = stage1;
	}

	@Override
	public final void run() {
		screen.backgroundSprite.setVisible(false);
		screen.moveToMission(screen.currentMission);
	}
}
