/*
 * Close button for the about dialog: a click plays sound 50 and pauses the owning dialog.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class AboutCloseButton2 extends Button2 {
	
	final AboutDialog2 owner;
	AboutCloseButton2(AboutDialog2 owner, String name, float x, float y) {
		super(name, 598.0F, 28.0F);
		this.owner = owner;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		this.owner.pause();
		return true;
	}

	@Override
	public final void onPress() {
		super.onPress();
		// Shifts 2 px right and down from wherever the button is. onCancel resets it to the fixed
		// rest point rather than subtracting the shift.
		this.setPosition(this.getX() + 2.0F, this.getY() + 2.0F);
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		this.setPosition(598.0F, 28.0F);
	}
}
