/*
 * Final callback of StarCountDialog's closing sequence; once the panel has shrunk, it calls
 * closeDialog.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class StarCountDismissAction extends Callback {
	final StarCountDialog dialog;
	StarCountDismissAction(StarCountDialog starCountDialog) {
		dialog = starCountDialog;
	}

	@Override
	public final void run()
	{
		dialog.closeDialog();
	}
}
