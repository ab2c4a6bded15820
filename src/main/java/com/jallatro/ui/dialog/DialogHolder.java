/*
 * Holds the progress dialog and the plain dialog that other code opens, so one dismiss call can
 * close both.
 */
package com.jallatro.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;

public final class DialogHolder {
	public ProgressDialog progressDialog = null;
	public Dialog dialog = null;

	/**
	 * A field is cleared only when its dialog was showing, so calling again with nothing up does
	 * nothing.
	 */
	public final void dismiss() {
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}

		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
			this.dialog = null;
		}

	}
}
