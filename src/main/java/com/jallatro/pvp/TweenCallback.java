package com.jallatro.pvp;

import app.action.Callback;

/**
 * Puts the start button's light back at its start x of -42 after each sweep.
 */
final class TweenCallback extends Callback {
	final PvpScreen screen;

	TweenCallback(PvpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Resetting here lets every sweep start from the same x.
		this.screen.goLight.setX(-42.0F);
	}
}
