/*
 * Receives the payment SDK's exit prompt result: cancel keeps the game running, while exit
 * finishes the main activity and then ends the whole process.
 */
package com.jallatro.ui.stage;

import cn.egame.terminal.paysdk.EgameExitListener;
import com.jallatro.main.GameManager;

final class ExitDialogListener implements EgameExitListener {
	final MainMenuScene owner;

	ExitDialogListener(final MainMenuScene owner) {
		this.owner = owner;
	}

	@Override
	public final void cancel() {
	}

	@Override
	public final void exit() {
		GameManager.getMainActivity().finish();
		System.exit(0);
	}
}
