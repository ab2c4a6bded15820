/*
 * Buy button on the VIP panel. A click plays sound 50, reports the click with the screen's scene
 * id, and calls RechargeManager.checkRechargeTip(6, 12).
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.recharge.RechargeManager;

final class BuyVipButton extends Button2 {
	final ShopScreen screen;

	BuyVipButton(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 487.0f, 330.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		MusicManager.playSoundThrottled(50);
		AnalyticsTracker.reportButtonClick(this, this.screen.getSceneId());
		RechargeManager.checkRechargeTip(6, 12);
		return true;
	}
}
