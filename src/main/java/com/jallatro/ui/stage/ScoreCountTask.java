/*
 * Each frame, moves the result screen's shownValue toward targetValue and shows it on scoreNum,
 * finishing once it passes the target.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;

final class ScoreCountTask extends Action {
	final MissionResultScreen screen;

	ScoreCountTask(MissionResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void update(long time, ActionEvent target) {
		// count up in about 50 steps, at least one point per frame
		int step = this.screen.targetValue / 50;
		this.screen.shownValue += step > 0 ? step : 1;

		// The test is > not >=: for a target of 1000 (step 20) the value reaches 1000 on frame 50
		// but finishes on frame 51.
		if (this.screen.shownValue > this.screen.targetValue) {
			this.screen.shownValue = this.screen.targetValue;
			finish();
		}

		this.screen.scoreNum.setValue(this.screen.shownValue);
	}
}
