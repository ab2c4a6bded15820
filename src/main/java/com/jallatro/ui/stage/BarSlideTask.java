/*
 * Widens one star's glow node on the result screen every frame, with rising speed, until it is 450
 * wide, then finishes.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;

final class BarSlideTask extends Action {
	final MissionResultScreen screen;

	final int index;
	private float position = 0.0F;

	private float acceleration = 1.0F;
	private float speed = 10.0F;

	BarSlideTask(MissionResultScreen screen, int index)
	{
		this.screen = screen;
		this.index = index;
	}

	@Override
	public final void update(long time, ActionEvent target)
	{
		// Speed starts at 10 and grows by 1 per frame, so widths go 10, 21, 33, … and pass 450 on
		// frame 22.
		this.position += this.speed;
		this.speed += this.acceleration;

		if (this.position > 450.0D) {
			this.position = 450.0F;
			finish();
		}

		this.screen.starGlows[this.index].setSize(this.position, 50.0F);
	}
}
