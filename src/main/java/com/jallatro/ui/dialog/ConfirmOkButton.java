/*
 * OK button of ConfirmDialog: it reads the dialog's mode at click time, dismissing in mode 1 and
 * calling onConfirm in mode 2, which leaves closing to that hook.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ConfirmOkButton extends Button2 {
	final ConfirmDialog dialog;
	ConfirmOkButton(ConfirmDialog confirmDialog, String okname, float f, float g) {
		super(okname, 310 - 130, 420 - 270);
		dialog = confirmDialog;
	}

	@Override
	public final boolean onClick()
	{
		MusicManager.playSoundThrottled(50);
		if (dialog.mode == 1)
		{
			dialog.dismiss();
		}
		else if (dialog.mode == 2)
		{
			dialog.onConfirm();
		}
		return true;
	}
}
