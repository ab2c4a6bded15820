/*
 * Confirm handler for the exit prompt: it finishes the main activity, then ends the process with
 * System.exit(0).
 */
package com.jallatro.ui.dialog;

import android.content.DialogInterface;

import com.jallatro.main.GameManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final LoginDialog owner;
	ExitConfirmListener(LoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameManager.getMainActivity().finish();
		System.exit(0);
	}
}
