/*
 * Price button on moneyPanel. A click plays sound 50 and calls RechargeManager.checkRechargeTip(5,
 * 0); it reports nothing and changes no tab.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.recharge.RechargeManager;

final class Money30Button extends Button2 {
	final ShopScreen screen;

	Money30Button(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 402.0f, 62.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		MusicManager.playSoundThrottled(50);
		RechargeManager.checkRechargeTip(5, 0);
		return true;
	}
}
