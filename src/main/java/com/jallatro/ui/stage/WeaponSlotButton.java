/*
 * The tappable background of a WeaponSlot. It records where a touch starts, drops the press once
 * the touch drags away, and on a click plays the sound and asks the screen to select this slot's
 * gun.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import app.scene.Point;
import com.jallatro.audio.MusicManager;

final class WeaponSlotButton extends Button2 {
	final WeaponScreen game;
	final WeaponSlot owner;

	WeaponSlotButton(WeaponSlot slot, String imageName, float x, float y, WeaponScreen screen) {
		super(imageName, 0.0F, 0.0F);
		this.owner = slot;
		this.game = screen;
	}

	@Override
	public final boolean onTouchMove(Point point) {
		// For example, a move of 6 across and 9 down from the start gives a distance of about
		// 10.8, which cancels the press.
		float dx = point.x - this.owner.dragStart.x;
		float dy = point.y - this.owner.dragStart.y;
		// A drag farther than 10 units cancels the press.
		if (Math.sqrt(dy * dy + dx * dx) > 10.0) {
			this.pressed = false;
		}

		super.onTouchMove(point);
		return false;
	}

	@Override
	public final boolean onTouchDown(Point point) {
		this.owner.dragStart = new Point(point);
		super.onTouchDown(point);
		return false;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		this.owner.game.selectWeapon(this.owner.gunIndex);
		return true;
	}
}
