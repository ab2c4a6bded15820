/*
 * Price button on rechargePanel. A click plays sound 50 and calls
 * RechargeManager.checkRechargeTip(11, 0); it reports nothing and changes no tab.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.recharge.RechargeManager;

final class Money50Button extends Button2 {
	final ShopScreen screen;

	Money50Button(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 64.0f, 62.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		MusicManager.playSoundThrottled(50);
		RechargeManager.checkRechargeTip(11, 0);
		return true;
	}
}
