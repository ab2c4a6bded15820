/*
 * Callback that switches the scene manager to scene 16 when it runs inside an action sequence.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;

import app.action.Callback;

final class SoundEffectAction extends Callback {
	final BaseScreen parent;

	SoundEffectAction(BaseScreen parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run() {
		GameManager.getInstance().sceneManager
				.changeScene(16);
	}
}
