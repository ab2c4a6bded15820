/*
 * The mirror of WeaponNextAction for a backward slide. The pushed-out gun moves to leftPos named
 * newIndex - 1, the old left gun now in the middle becomes centerGun, and the old centre becomes
 * the right gun named newIndex + 1. For example, newIndex 4 leaves guns 3, 4 and 5.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class WeaponPrevAction extends Callback {
	final WeaponCarousel owner;
	final int index;

	WeaponPrevAction(WeaponCarousel carousel, int newIndex) {
		super();
		this.owner = carousel;
		this.index = newIndex;
	}

	@Override
	public final void run() {
		this.owner.rightGun.setText(this.owner.prefix + (this.index - 1));
		this.owner.rightGun.setPosition(this.owner.leftPos.x, this.owner.leftPos.y);
		this.owner.tempGun = this.owner.leftGun;
		this.owner.leftGun = this.owner.rightGun;
		this.owner.rightGun = this.owner.centerGun;
		this.owner.centerGun = this.owner.tempGun;
		this.owner.rightGun.setText(this.owner.prefix + (this.index + 1));
		this.owner.arrangeGuns();
	}
}
