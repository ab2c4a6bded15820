/*
 * OK button for the VIP login panel: a click plays sound 50 and pauses the owner. It has no press
 * offset, so it stays still when pressed.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class VipLoginOkButton extends Button2 {
	
	final VipLoginDialog owner;
	
	VipLoginOkButton(VipLoginDialog owner, String name, float x, float y) {
		super(name, 310.0F, 355.0F);
		this.owner = owner;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		this.owner.pause();
		return true;
	}
}
