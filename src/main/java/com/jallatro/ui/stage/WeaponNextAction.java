/*
 * Runs when a forward slide ends. The pushed-out gun moves to rightPos named newIndex + 1, the gun
 * now in the middle becomes centerGun, and the old centre becomes the left gun named newIndex - 1.
 * For example, newIndex 5 leaves guns 4, 5 and 6.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class WeaponNextAction extends Callback {
	final WeaponCarousel owner;
	final int index;

	WeaponNextAction(WeaponCarousel carousel, int newIndex) {
		super();
		this.owner = carousel;
		this.index = newIndex;
	}

	@Override
	public final void run() {
		this.owner.leftGun.setText(this.owner.prefix + (this.index + 1));
		this.owner.leftGun.setPosition(this.owner.rightPos.x, this.owner.rightPos.y);
		this.owner.tempGun = this.owner.rightGun;
		this.owner.rightGun = this.owner.leftGun;
		this.owner.leftGun = this.owner.centerGun;
		this.owner.centerGun = this.owner.tempGun;
		this.owner.leftGun.setText(this.owner.prefix + (this.index - 1));
		this.owner.arrangeGuns();
	}
}
