/*
 * Price button on moneyPanel. A click plays sound 50 and calls RechargeManager.checkRechargeTip(4,
 * 0); it reports nothing and changes no tab.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.recharge.RechargeManager;

final class Money20Button extends Button2 {
	final ShopScreen screen;

	Money20Button(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 226.0f, 193.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		MusicManager.playSoundThrottled(50);
		RechargeManager.checkRechargeTip(4, 0);
		return true;
	}
}
