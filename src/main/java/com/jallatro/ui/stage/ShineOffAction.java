/*
 * Callback that hides one star's shine node; it is the last step of that star's shine sequence.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ShineOffAction extends Callback {
	final int index;
	final MissionResultScreen screen;

	ShineOffAction(MissionResultScreen screen, int index)
	{
		this.screen = screen;
		this.index = index;
	}

	@Override
	public final void run() { this.screen.starShines[this.index].setVisible(false);
	}
}
