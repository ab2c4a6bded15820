package com.jallatro.event.ui;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Tab of the event panel that shows the events page.
 */
final class HolidayTabButton extends Button2 {
	final EventPanel panel;

	HolidayTabButton(EventPanel panel, String spriteName, float x, float y) {
		super(spriteName, x, y);
		this.panel = panel;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		// Index 1 shows the events page; NormalTabButton uses 0.
		panel.switchTab(1);
		return true;
	}
}
