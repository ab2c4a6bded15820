/*
 * The last step of the splash chain: it hides the logo, which it reaches through the fade action's
 * splash screen, and switches the scene manager to scene 1.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;
import app.action.Callback;

final class SplashDoneAction extends Callback {
	final SplashFadeAction owner;

	SplashDoneAction(SplashFadeAction fadeAction) {
		super();
		this.owner = fadeAction;
	}

	@Override
	public final void run() {
		this.owner.owner.logo.setVisible(false);
		GameManager.getInstance().sceneManager.changeScene(1);
	}
}
