/*
 * Bottom-bar tab button. A click reports itself, plays sound 50 and calls switchTab(3) to slide
 * the VIP panel in; unlike the other tabs, it also calls the base onClick.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class VipTabButton extends Button2 {
	final ShopScreen screen;

	VipTabButton(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 564.0f, 0.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.screen.getSceneId());
		MusicManager.playSoundThrottled(50);
		this.screen.switchTab(3);
		super.onClick();
		return true;
	}
}
