/*
 * A menu button that logs the click, plays the sound and slides a ShopPanel created with this
 * button in over its screen with the return flag set. Each click builds a new panel.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class MenuShopButton extends Button2 {
	final BaseScreen menu;

	MenuShopButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, x, y);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.menu.getSceneId());
		MusicManager.playSoundThrottled(50);
		ShopPanel shop = new ShopPanel(this);
		this.menu.slideInWithReturn(shop, true);
		return true;
	}
}
