/*
 * Callback that finishes mission entry. When GameConfig.showMinimap is set and the pending index
 * is not -1, it passes that index to PowerEnoughDialog as a gun type and stays; otherwise it
 * changes to scene 6.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.PowerEnoughDialog;

final class EnterMissionAction extends Callback {
	final MissionSelectScreen screen;

	EnterMissionAction(MissionSelectScreen stage1) {
		super();
		screen = stage1;
	}

	@Override
	public final void run() {
		if (GameConfig.showMinimap) {
			int gunType = GameManager.getGameState().getPendingIndex();
			if (gunType != -1) {
				PowerEnoughDialog.getInstance().setGunType(gunType);
				return;
			}
		}
		GameManager.getInstance().sceneManager.changeScene(6);
	}
}
