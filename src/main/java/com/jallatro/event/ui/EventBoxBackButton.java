package com.jallatro.event.ui;

import app.scene.Button2;
import app.scene.Point;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class EventBoxBackButton extends Button2 {

	final EventBox box;
	final EventPanel panel;

	/**
	 * Creates the back button of an event box.
	 * 
	 * @param box EventBox
	 * @param spriteName Sprite name
	 * @param x X coordinate
	 * @param y Y coordinate
	 * @param panel the owning event panel
	 */
	EventBoxBackButton(EventBox box, String spriteName, float x, float y, EventPanel panel) {
		// Position is fixed at (32, 28) regardless of the x and y passed in.
		super(spriteName, 32, 28);
		this.box = box;
		this.panel = panel;
	}

	@Override
	public final boolean onTouchMove(Point screenXY) {
		// A drag over a disabled button clears the pressed state, so releasing the touch does not
		// count as a click.
		if (!isEnabled()) {
			pressed = false;
		}
		return false;
	}

	@Override
	public final boolean onClick() {
		// play click sound
		MusicManager.playSoundThrottled(50);
		// The tag sprite's text is reported, so which tag the box shows decides the analytics
		// label.
		AnalyticsTracker.reportEvent("Event_Btn_Click", panel.getLayer() + "", "", "0", box.tagSprite.getText());
		box.flipBox();
		return true;
	}
}
