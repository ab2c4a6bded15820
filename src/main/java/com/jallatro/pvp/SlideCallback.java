package com.jallatro.pvp;

import app.action.Callback;

/**
 * Leaves the PVP screen once its exit slide has finished.
 */
final class SlideCallback extends Callback {
	final PvpScreen screen;

	SlideCallback(PvpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Called only once the slide has finished, so the screen is left after it plays out.
		this.screen.onBack();
	}
}
