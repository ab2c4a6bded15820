package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;

import engine.core.action.Callback;

/**
 * Callback that switches the game to state 16; the parent reference is not used.
 */
final class SoundEffectAction extends Callback {
	final BaseScreen parent;

	SoundEffectAction(BaseScreen parent)
	{
		this.parent = parent;
	}

	@Override
	public final void invoke() {
		GameManager.getInstance().updater
				.changeState(16);
	}
}
