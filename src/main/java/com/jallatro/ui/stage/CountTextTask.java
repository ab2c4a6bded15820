/*
 * Counts a NumberSprite's "x" text up to the given amount in steps of about one fiftieth, and
 * finishes when the amount is reached.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;
import app.scene.NumberSprite;

final class CountTextTask extends Action {
	final int amount;
	final MissionResultScreen screen;
	private int step = 0;

	private int shown = 0;

	private int goal = 0;

	private boolean firstFrame = true;

	CountTextTask(MissionResultScreen screen, int amount)
	{
		this.screen = screen;
		this.amount = amount;
	}

	@Override
	public final void update(long time, ActionEvent target) {
		if (firstFrame) {
			goal = amount;

			// The step is set on the first frame: 120 gives 2, any amount under 50 gives 1, and
			// amount 0 shows "x0" and finishes at once.
			step = (goal / 50);

			if (step <= 0) {
				step = 1;
			}

			firstFrame = false;
		}

		if (!isDone()) {
			this.shown += this.step;

			if (this.shown >= this.goal) {
				this.shown = this.goal;
				finish();
			}

			((NumberSprite)target).setText("x" + this.shown);
		}
	}
}
