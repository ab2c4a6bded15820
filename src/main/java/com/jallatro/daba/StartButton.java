/*
 * Button on the start screen: it plays a click sound, reports the click with its owning scene's
 * layer, then has that scene reset and begin a round.
 */
package com.jallatro.daba;

import app.scene.Button2;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class StartButton extends Button2 {
	final DabaStartScene owner;

	StartButton(DabaStartScene scene, String image, float x, float y) {
		super(image, 226.0F, -20.0F);
		this.owner = scene;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		DabaStartScene scene = this.owner;
		AnalyticsTracker.reportButtonClick(this, scene.getLayer());
		this.owner.startRound();
		return true;
	}
}
