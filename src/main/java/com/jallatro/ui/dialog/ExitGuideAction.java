/*
 * Callback that ends a guide close-up. It restores the battle camera's field of view and zoom
 * flag. When the battle scene (id 2) exists, it re-enables that scene, lowers the value kept for
 * the hit target by one and saves it, then restores input and removes the GuideController and its
 * hand.
 */
package com.jallatro.ui.dialog;

import app.scene.SceneManager;

import com.jallatro.battle.CutsceneCamera;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.ui.stage.BattleScene;

final class ExitGuideAction extends app.action.Callback {
	final ZoomCameraAction owner;

	ExitGuideAction(ZoomCameraAction owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		CutsceneCamera cutsceneCamera = GameManager.getPlayerState().camera;
		SceneRenderer.camera.setFOV(GameManager.getPlayerState().stage.levelLogic
				.getFieldOfView());
		GameManager.getPlayerState().camera.setZoomedIn(false);
		this.owner.owner.closeUp = false;
		SceneManager sceneManager = SceneManager.getInstance();
		BattleScene localBattleScene = (BattleScene) sceneManager.getScene(2);
		// If scene 2 is missing, only the camera reset and the closeUp change happen, and the
		// guide layer stays in place.
		if (localBattleScene != null) {
			localBattleScene.setEnabledRecursive(true);
			localBattleScene.setHidden(false);
			if (this.owner.owner.tipLabel != null) {
				this.owner.owner.tipLabel.setVisible(false);
			}
			GuideController guideController = this.owner.owner;
			// The value is keyed by the target's type ordinal, model name, stage and map; it drops
			// by one and stops at zero, so 3 becomes 2 and 0 stays 0.
			int level = GuideController.getValue(
					guideController.hitTarget.data.getType().ordinal(),
					guideController.hitTarget.data.getModelName(), GameManager.getGameState()
							.getStageIndex(), GameManager.getGameState().getMapIndex(),
					guideController.targetTable);
			if (level > 0) {
				level -= 1;
			}
			GuideController localSSGuideController2 = this.owner.owner;
			// The level is written back under the same type, name, stage and map that it was read with.
			GuideController.setValue(
					localSSGuideController2.hitTarget.data.getType().ordinal(),
					localSSGuideController2.hitTarget.data.getModelName(), level, GameManager
							.getGameState().getStageIndex(), GameManager.getGameState().getMapIndex(),
					localSSGuideController2.targetTable);
			// saveConfig runs after setValue so the lowered value is what gets stored.
			guideController.saveConfig();
			GameManager.getPlayerState().setInputEnabled(true);
			if (guideController.guideHand != null) {
				guideController.guideHand.removeFromParent();
				guideController.guideHand = null;
			}
			// hitTarget is cleared only after the keys above were read from it.
			guideController.hitTarget = null;
			guideController.removeFromParent();
			SceneManager localSceneManager = SceneManager.getInstance();
			GuideController localSSGuideController4 = this.owner.owner;
			localSceneManager.removeLayer(localSSGuideController4);
		}
	}
}
