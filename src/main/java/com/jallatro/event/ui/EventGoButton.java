package com.jallatro.event.ui;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class EventGoButton extends Button2 {

	final EventBox box;
	final EventPanel panel;

	/**
	 * Creates the go button of an event box.
	 *
	 * @param box EventBox
	 * @param spriteName Sprite name
	 * @param x X coordinate
	 * @param y Y coordinate
	 * @param panel the owning event panel
	 */
	EventGoButton(EventBox box, String spriteName, float x, float y, EventPanel panel) {
		// Position is fixed at (30, 252) regardless of the x and y passed in.
		super(spriteName, 30, 252);
		this.box = box;
		this.panel = panel;
	}

	@Override
	public final boolean onClick() {
		// play click sound.
		MusicManager.playSoundThrottled(50);
		// The "_Start" suffix separates go-button clicks from flip clicks in analytics.
		AnalyticsTracker.reportEvent("Event_Btn_Click", panel.getLayer() + "", "", "0", box.tagSprite.getText() +  "_Start");
		box.startEvent();
		return true;
	}
}
