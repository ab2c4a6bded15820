package com.jallatro.event.ui;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Closes the panel by pausing it; the x and y arguments are ignored in favour of fixed
 * coordinates.
 */
final class CloseButton extends Button2 {
	final EventPanel panel;

	/**
	 * Creates the close button.
	 * 
	 * @param grandParent
	 *            EventPanel reference
	 * @param spriteName
	 *            Sprite name
	 * @param x
	 *            X coordinate.
	 * @param y
	 *            Y coordinate.
	 */
	CloseButton(EventPanel grandParent, String spriteName, float x, float y) {
		// Position is fixed at (709, 16) regardless of the x and y passed in.
		super(spriteName, 709, 16);
		panel = grandParent;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		panel.pause();
		return true;
	}
}
