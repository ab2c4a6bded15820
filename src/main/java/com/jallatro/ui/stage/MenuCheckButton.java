/*
 * A menu button that plays the throttled click sound and opens its screen's start menu, but only
 * when requestState(8) on the texture cache returns true.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

final class MenuCheckButton extends Button2 {
	final BaseScreen menu;

	MenuCheckButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, x, y);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		if (GameManager.getInstance().textureCache.requestState(8)) {
			this.menu.openStartMenu();
		}
		return true;
	}
}
