/*
 * Button that plays a throttled sound when clicked, shows the lucky draw dialog, reports the click
 * with the current scene id and returns true.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.tools.GameConfig;
import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.ui.dialog.LuckyDrawDialog;

final class DrawButton extends Button2 {
	final MainMenu owner;
	DrawButton(final MainMenu dummy, String text, float x, float y) {
		// The x and y arguments are not used; the button is built at 0,0.
		super(text, 0, 0);
		this.owner = dummy;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		LuckyDrawDialog.getInstance().show();
		AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
		return true;
	}
}
