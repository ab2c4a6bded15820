package com.jallatro.event.ui;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Tab of the event panel that shows the recharge page.
 */
final class NormalTabButton extends Button2 {
	final EventPanel panel;

	NormalTabButton(EventPanel panel, String spriteName, float x, float y) {
		super(spriteName, x, y);
		this.panel = panel;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		// Index 0 shows the recharge page; HolidayTabButton uses 1.
		panel.switchTab(0);
		return true;
	}
}
