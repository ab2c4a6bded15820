/*
 * A menu button that sends the player to the gun store and calls alignTo on the screen's gun
 * picture while it is held.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class MenuFocusButton extends Button2 {
	final BaseScreen menu;

	MenuFocusButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, x, y);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		// The sound plays first, then the base click handling and the analytics report run, and
		// navigation comes last.
		MusicManager.playSoundThrottled(50);
		super.onClick();
		AnalyticsTracker.reportButtonClick(this, this.menu.getSceneId());
		this.menu.goToGunStore();
		return true;
	}

	/**
	 * Press and cancel call alignTo with 0.6 and 0.68, so a cancelled press leaves the picture at
	 * 0.68.
	 */
	@Override
	public final void onPress() {
		this.menu.gunPicture.alignTo(0.6F, 0.6F, 1, 1);
		super.onPress();
	}

	@Override
	public final void onCancel() {
		this.menu.gunPicture.alignTo(0.68F, 0.68F, 1, 1);
		super.onCancel();
	}
}
