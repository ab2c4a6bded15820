/*
 * Next button on the mission result screen: it plays click sound 50, advances the game state to
 * the next stage, restarts texture cache initialisation unless low-memory mode is on, and switches
 * to scene 6.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import app.scene.Button2;

final class NextButton extends Button2 {
	final MissionResultScreen screen;

	NextButton(MissionResultScreen screen, String image, float x, float y)
	{
		super(image, 491.0F, 299.0F);
		this.screen = screen;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);

		GameManager.getGameState().advanceStage();

		// The texture cache is kept when lowMemoryMode is set.
		if (!GameConfig.lowMemoryMode) {
			GameManager.getInstance().textureCache.startInit();
		}
		GameManager.getInstance().sceneManager.changeScene(6);

		return true;
	}
}
