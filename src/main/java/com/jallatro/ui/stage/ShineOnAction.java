/*
 * Callback that shows one star's shine after its first tiny scale, before the shine grows back to
 * full size.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ShineOnAction extends Callback {
	final int index;
	final MissionResultScreen screen;

	ShineOnAction(MissionResultScreen screen, int index)
	{
		this.screen = screen;
		this.index = index;
	}
	@Override
	public final void run() { this.screen.starShines[this.index].setVisible(true);
	}
}
