/*
 * Cancel button for RichBuyDialog: a click plays sound 50 and pauses the owner. Pressing shifts
 * the button 2 px until onCancel resets it to (264, 10).
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class CancelButton extends Button2 {
	
	final RichBuyDialog owner;
	
	CancelButton(RichBuyDialog owner, String name, float x, float y) {
		super(name, 264.0F, 10.0F);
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
		this.setPosition(this.getX() + 2.0F, this.getY() + 2.0F);
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		this.setPosition(264.0F, 10.0F);
	}
}
