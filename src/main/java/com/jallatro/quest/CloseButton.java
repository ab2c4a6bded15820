/*
 * Close control for the quest dialog: clicking plays a throttled sound and pauses the dialog, and
 * pressing offsets the button by 2 units.
 */
package com.jallatro.quest;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class CloseButton extends Button2 {
	CloseButton(SvrQuestDialog outer, String text, float x, float y) {
		super(text, 458f, 2f);
		this.dialog = outer;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		this.dialog.pause();
		return true;
	}

	@Override
	public final void onPress() {
		super.onPress();
		setPosition(getX() + 2f, getY() + 2f);
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		// Resets to the position set in the constructor.
		setPosition(458f, 2f);
	}

	final SvrQuestDialog dialog;
}
