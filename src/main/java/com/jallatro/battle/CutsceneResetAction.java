/*
 * Final step of the default intro: it snaps the camera to the hero again, stops the current sound
 * effect, unhides the battle scene, sends event 4 to the current scene and ends the sequence.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;

final class CutsceneResetAction extends Callback {
	CutsceneResetAction(CutsceneCamera owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.snapToPlayer(true);
		GameManager.getPlayerState();
		MusicManager.stopEffect(MusicManager.currentSoundId);
		((BattleScene) SceneManager.getInstance().getScene(2)).setHidden(false);
		SceneManager.getInstance().getCurrentScene().onEvent(4, null);
		owner.endSequence(false);
	}

	final CutsceneCamera owner;
}
