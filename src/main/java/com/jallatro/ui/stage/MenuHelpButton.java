/*
 * A menu button placed at 16,6 that logs the click, plays the sound and starts a mission only when
 * requestState(64) on the texture cache returns true.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

final class MenuHelpButton extends Button2 {
	final BaseScreen menu;

	MenuHelpButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, 16.0F, 6.0F);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.menu.getSceneId());
		MusicManager.playSoundThrottled(50);
		if (GameManager.getInstance().textureCache.requestState(64)) {
			this.menu.startMission();
		}

		return true;
	}
}
