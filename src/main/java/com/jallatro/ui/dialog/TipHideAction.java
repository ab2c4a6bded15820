/*
 * Last step of TipDialog's float sequence: it hides the label and then pauses the dialog.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class TipHideAction extends Callback {
	final TipDialog dialog;
	TipHideAction(TipDialog tipDialog) {
		dialog = tipDialog;
	}

	@Override
	public final void run()
	{
		dialog.textLabel.setVisible(false);
		dialog.pause();
	}
}
