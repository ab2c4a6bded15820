/*
 * Cancel button of ConfirmDialog, made visible in mode 2: a click plays sound 50 and calls
 * dismiss, which pauses the dialog without calling onConfirm.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ConfirmCancelButton extends Button2 {
	final ConfirmDialog dialog;
	ConfirmCancelButton(ConfirmDialog confirmDialog, String canname, float f,
			float g) {
		super(canname, 310 - 130, 420 - 270);
		dialog = confirmDialog;
	}

	@Override
	public final boolean onClick()
	{
		MusicManager.playSoundThrottled(50);
		dialog.dismiss();
		return true;
	}
}
