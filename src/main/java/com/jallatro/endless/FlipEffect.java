package com.jallatro.endless;

import app.action.Callback;

/**
 * Sets the title text in the middle of its flip when leaving for the mode select page.
 */
final class FlipEffect extends Callback {
	final EndlessScreen screen;

	FlipEffect(EndlessScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Same text as SlideEffect, so both transitions end on the same title.
		this.screen.playModeCtrl.getTitle().setText("PlayMode_Title");
	}
}
