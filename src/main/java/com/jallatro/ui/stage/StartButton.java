/*
 * Start button on ProgressScene; a click plays a sound and calls the scene's updateIndices, which
 * leaves the loading screen.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class StartButton extends Button2 {
	final ProgressScene scene;

	StartButton(ProgressScene scene, String name, float x, float y) {
		super(name, 307.0F, 396.0F);
		this.scene = scene;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		this.scene.updateIndices();
		return true;
	}
}
