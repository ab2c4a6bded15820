/*
 * OK button of ChartDialog: a click plays sound 50, pauses the dialog, which clears its tile
 * arrays, and then calls the onPrizeClosed hook.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ChartOkButton extends Button2 {
	final ChartDialog dialog;
	ChartOkButton(ChartDialog chartDialog, String oKname, float f, float g) {
		super(oKname, 400.0f - 90, 480 -140);
		dialog = chartDialog;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		dialog.pause();
		dialog.onPrizeClosed();
		return true;
	}

}
