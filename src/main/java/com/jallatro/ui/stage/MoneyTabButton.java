/*
 * Bottom-bar tab button. A click reports itself, plays sound 50, and calls switchTab(2) to slide
 * the money panel in.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class MoneyTabButton extends Button2 {
	final ShopScreen screen;

	MoneyTabButton(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 348.0f, 0.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.screen.getSceneId());
		MusicManager.playSoundThrottled(50);
		this.screen.switchTab(2);
		// switchTab has just reset every tab image to its unpressed state, so this tab's pressed
		// image is set again right after.
		this.screen.moneyTab.setText("shop_money_pre");
		return true;
	}
}
