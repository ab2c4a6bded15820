/*
 * A menu button that logs the click under the screen's scene id, builds a DialogScene owned by
 * this button, plays the click sound and slides the dialog in over the screen with the return flag
 * set.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class MenuDialogButton extends Button2 {
	final BaseScreen menu;

	MenuDialogButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, x, y);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.menu.getSceneId());
		DialogScene dialog = new DialogScene(this);
		MusicManager.playSoundThrottled(50);
		this.menu.slideInWithReturn(dialog, true);
		return true;
	}
}
