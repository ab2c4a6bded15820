/*
 * Callback queued by switchMode that hides the hard-lock popup after its closing scale.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class HideHardLockAction extends Callback {
	final MissionSelectScreen screen;

	HideHardLockAction(MissionSelectScreen stage1) {
		super();
		screen = stage1;
	}

	@Override
	public final void run() {
		screen.hardLockBack.setVisible(false);
	}
}
