/*
 * Callback in a new star's pop-in sequence that makes the star visible after its first scale step
 * and plays sound 57.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;

import app.action.Callback;

final class StarLitAction extends Callback {
	final int index;

	final MissionResultScreen screen;

	StarLitAction(MissionResultScreen screen, int index)
	{
		this.screen = screen;
		this.index = index;
	}

	@Override
	public final void run() {
		this.screen.starSprites[this.index].setVisible(true);
		MusicManager.playSoundThrottled(57);
	}
}
