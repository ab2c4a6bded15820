package com.jallatro.endless;

import app.action.Callback;

/**
 * Sets the title text in the middle of its flip when entering the endless screen.
 */
final class SlideEffect extends Callback {
	final EndlessScreen screen;

	SlideEffect(EndlessScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Same text as FlipEffect, so both transitions end on the same title.
		this.screen.playModeCtrl.getTitle().setText("PlayMode_Title");
	}
}
