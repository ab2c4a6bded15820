/*
 * Buy button of the ChaoZhi offer. A click plays a sound, reports the press to analytics with the
 * owner's layer, then opens the shop through ChaoZhiDialog.openShop.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class BuyNowButton2 extends Button2 {
	
	final ChaoZhiDialog owner;
	
	BuyNowButton2(ChaoZhiDialog owner, String name, float x, float y) {
		super(name, 226.0F, -20.0F);
		this.owner = owner;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		AnalyticsTracker.reportButtonClick(this, this.owner.getLayer());
		ChaoZhiDialog.openShop();
		return true;
	}

	@Override
	public final void onPress() {
		super.onPress();
		// Absolute Y: the pressed button sits at -9, 11 px below the rest position of -20 that
		// onCancel restores.
		this.setY(-9.0F);
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		this.setY(-20.0F);
	}
}
