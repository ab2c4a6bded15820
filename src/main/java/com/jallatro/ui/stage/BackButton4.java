/*
 * Back button on the mission result screen: it plays click sound 50, restarts texture cache
 * initialisation unless low-memory mode is on, and switches the scene manager to scene 4.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import app.scene.Button2;

final class BackButton4 extends Button2 {
	final MissionResultScreen screen;

	BackButton4(MissionResultScreen screen, String image, float x, float y)
	{
		super(image, 100.0F, 18.0F);
		this.screen = screen;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);

		// The texture cache is kept when lowMemoryMode is set.
		if (!GameConfig.lowMemoryMode) {
			GameManager.getInstance().textureCache.startInit();
		}
		MissionResultScreen resultScreen = this.screen;
		GameManager.getInstance().sceneManager.changeScene(4);

		// Returning true reports the click as handled.
		return true;
	}
}
