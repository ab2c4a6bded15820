/*
 * A menu button whose click only plays the throttled click sound and returns true.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class MenuSoundButton extends Button2 {
	final BaseScreen menu;

	MenuSoundButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, x, y);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		return true;
	}
}
