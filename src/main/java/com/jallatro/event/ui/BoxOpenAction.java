package com.jallatro.event.ui;

import app.action.Callback;

/**
 * The callback after the event box opened.
 */
final class BoxOpenAction extends Callback {
	final EventBox box;

	BoxOpenAction(EventBox box) {
		this.box = box;
	}

	@Override
	public final void run() {
		// Refreshes the countdown from the clock and unlocks the button once the flip finishes.
		box.updateCountdown(true);
		box.backButton.setEnabledRecursive(true);
	}
}
