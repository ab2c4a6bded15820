/*
 * Bottom-bar tab button. A click reports itself, plays sound 50, and calls switchTab(1) to slide
 * the item list in.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class ItemTabButton extends Button2 {
	final ShopScreen screen;

	ItemTabButton(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 105.0f, 0.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.screen.getSceneId());
		MusicManager.playSoundThrottled(50);
		this.screen.switchTab(1);
		// switchTab has just reset every tab image to its unpressed state, so this tab's pressed
		// image is set again right after.
		this.screen.itemTab.setText("shop_item_pre");
		return true;
	}
}
