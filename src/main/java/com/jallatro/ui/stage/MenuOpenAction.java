/*
 * An action callback whose run switches the scene manager to scene 12. It keeps a reference to the
 * screen it was created for.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;
import app.action.Callback;

final class MenuOpenAction extends Callback {
	final BaseScreen menu;

	MenuOpenAction(BaseScreen screen) {
		super();
		this.menu = screen;
	}

	@Override
	public final void run() {
		GameManager.getInstance().sceneManager.changeScene(12);
	}
}
