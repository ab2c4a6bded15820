package com.jallatro.ui.dialog;

import app.scene.SceneManager;

import com.jallatro.battle.CutsceneCamera;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.ui.stage.BattleScene;

/**
 * Ends the guide after the zoom: restores the camera and controls, lowers the target's stored
 * level and removes the guide layer.
 */
final class ExitGuideAction extends app.action.Callback {
	final ZoomCameraAction owner;

	ExitGuideAction(ZoomCameraAction owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		CutsceneCamera cutsceneCamera = GameManager.getPlayerState().camera;
		// The FOV is restored from the settings before zoom mode is turned off, so the zoom value
		// does not persist.
		SceneRenderer.camera.setFOV(GameManager.getPlayerState().config.settings
				.getFov());
		GameManager.getPlayerState().setZoomMode(false);
		this.owner.owner.closeUp = false;
		SceneManager sceneManager = SceneManager.getInstance();
		// Scene index 2 is cast to BattleScene. If it is missing, only the FOV, zoom mode and
		// closeUp are reset.
		BattleScene localBattleScene = (BattleScene) sceneManager.getScene(2);
		if (localBattleScene != null) {
			localBattleScene.setEnabledRecursive(true);
			localBattleScene.setActive(false);
			if (this.owner.owner.tipLabel != null) {
				this.owner.owner.tipLabel.setVisible(false);
			}
			GuideController guideController = this.owner.owner;
			int level = GuideController.getLevel(
					guideController.hitTarget.position.getX(),
					guideController.hitTarget.position.getY(), GameManager.getGameState()
							.getCoins(), GameManager.getGameState().getGems(),
					guideController.targetTable);
			// The stored level drops by one but never below zero; a level of 0 stays 0.
			if (level > 0) {
				level -= 1;
			}
			GuideController localSSGuideController2 = this.owner.owner;
			// The level is written back under the same position, coins, gems and table key that it
			// was read with.
			GuideController.setLevel(
					localSSGuideController2.hitTarget.position.getX(),
					localSSGuideController2.hitTarget.position.getY(), level, GameManager
							.getGameState().getCoins(), GameManager.getGameState().getGems(),
					localSSGuideController2.targetTable);
			// The config is saved after setLevel so the lowered level persists.
			guideController.saveConfig();
			GameManager.getPlayerState().setInputEnabled(true);
			if (guideController.guideHand != null) {
				guideController.guideHand.removeFromParent();
				guideController.guideHand = null;
			}
			// hitTarget is cleared only after both of its position reads above.
			guideController.hitTarget = null;
			guideController.removeFromParent();
			SceneManager localSceneManager = SceneManager.getInstance();
			GuideController localSSGuideController4 = this.owner.owner;
			localSceneManager.removeLayer(localSSGuideController4);
		}
	}
}
