/*
 * Final callback of the mode-0 ConfirmDialog sequence; it pauses the dialog once the background
 * has shrunk.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class ConfirmHideAction extends Callback {
	final ConfirmDialog dialog;
	ConfirmHideAction(ConfirmDialog confirmDialog) {
		dialog = confirmDialog;
	}

	@Override
	public final void run()
	{
		dialog.pause();
	}
}
