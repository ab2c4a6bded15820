/*
 * Callback in ProgressScene's intro sequence: it shows and enables the four item boxes when guide
 * step 2 is enabled and the shop is not hidden, and always shows the text image.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.GuideController;

final class RevealCallback extends Callback {
	final ProgressScene scene;

	RevealCallback(ProgressScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		GameManager.getGameState();
		if (GuideController.getInstance().isStepEnabled(2) && !GameManager.getGameState().isShopHidden()) {
			for (int i = 0; i < 4; i++) {
				this.scene.itemBoxes[i].setVisible(true);
				this.scene.itemBoxes[i].setEnabledRecursive(true);
			}
		}

		this.scene.textImage.setVisible(true);
	}
}
