/*
 * Button on the result screen: it plays a click sound, reports the click with its owning scene's
 * layer, then has that scene start the next round.
 */
package com.jallatro.daba;

import app.scene.Button2;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class ContinueButton extends Button2 {
	final DabaResultScene owner;

	ContinueButton(DabaResultScene scene, String image, float x, float y) {
		super(image, 226.0F, -20.0F);
		this.owner = scene;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		DabaResultScene scene = this.owner;
		AnalyticsTracker.reportButtonClick(this, scene.getLayer());
		this.owner.continueRound();
		return true;
	}
}
