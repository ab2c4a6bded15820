/*
 * Negative-button handler for the exit prompt. The alert closes on its own, so the body does
 * nothing and the game keeps running.
 */
package com.jallatro.ui.dialog;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	final LoginDialog owner;
	
	ExitCancelListener(LoginDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
