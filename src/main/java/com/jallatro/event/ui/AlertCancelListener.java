package com.jallatro.event.ui;

import android.view.View;
import com.jallatro.audio.MusicManager;

/**
 * A convenient class to dismiss a dialog when cancel is clicked.
 */
final class AlertCancelListener implements View.OnClickListener {
	final EventPanel panel;

	AlertCancelListener(EventPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		MusicManager.playSoundThrottled(50);
		// Dismisses and clears the reference so the next showAlert does not dismiss it again.
		panel.alertDialog.dismiss();
		panel.alertDialog = null;
	}
}
