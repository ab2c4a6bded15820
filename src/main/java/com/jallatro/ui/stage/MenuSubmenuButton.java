/*
 * A menu button that logs the click, creates a SubmenuScene owned by this button and shows it with
 * slideIn, not the return-flag variant that the dialog and shop buttons use.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class MenuSubmenuButton extends Button2 {
	final BaseScreen menu;

	MenuSubmenuButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, x, y);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.menu.getSceneId());
		SubmenuScene submenu = new SubmenuScene(this);
		MusicManager.playSoundThrottled(50);
		this.menu.slideIn(submenu);
		return true;
	}
}
