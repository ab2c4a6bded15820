/*
 * Button on LuckyDrawDialog whose click plays a sound, reports to analytics and calls the owner's
 * onShown.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class GiftButton extends Button2 {
	
	final LuckyDrawDialog owner;
	
	GiftButton(LuckyDrawDialog owner, String name, float x, float y) {
		super(name, 71.0F, -8.0F);
		this.owner = owner;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		AnalyticsTracker.reportButtonClick(this, this.owner.getLayer());
		this.owner.onShown();
		return true;
	}

	@Override
	public final void onPress() {
		super.onPress();
		// Absolute Y: 3 while pressed, 11 px below the -8 rest position that onCancel restores.
		this.setY(3.0F);
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		this.setY(-8.0F);
	}
}
