/*
 * Close button of StarCountDialog: a click plays sound 50 and starts the dialog's animated pause.
 * Pressing nudges it 2 units right and down, and cancelling returns it to its fixed spot (403,
 * 18).
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class StarCountCloseButton extends Button2 {
	final StarCountDialog dialog;
	StarCountCloseButton(StarCountDialog starCountDialog, String closeBtn, float f, float g) {
		super(closeBtn, 403, 18);
		dialog = starCountDialog;
	}
	
	@Override
	public final boolean onClick()
	{
		MusicManager.playSoundThrottled(50);
		dialog.pause();
		return true;
	}
	
	@Override
	public final void onPress()
	{
		super.onPress();
		setPosition(getX() + 2, getY() + 2);
	}
	
	@Override
	public final void onCancel()
	{
		super.onCancel();
		setPosition(403, 18);
	}
}
