/*
 * A one-shot interpolation from 0 to 1 over 60 time units on channel 6 of both the owner's unit
 * and its gun.
 */
package com.jallatro.anim;

import com.jallatro.main.GameManager;

/**
 * 受击动画的具体实现 指挥单位减血，血条变化
 */
public final class AttackDamageAction extends InterpolateAction {

	final AttackSequence owner;

	public AttackDamageAction(AttackSequence s) {
		/**
		 * 受击动画的时长为60
		 */
		super(0.0f, 1.0f, 60, 1);
		owner = s;
		super.addTarget(owner.unit, 6);
		super.addTarget(owner.unit.gun, 6);
	}

	@Override
	public final void finish() {
		super.finish();

		// On finish, units in range are healed by 40% of the owner's current hp, truncated to int.
		// For example, hp 250 heals by 100.
		GameManager.getPlayerState().stage.healUnitsInRange(owner.unit,
				(int) (owner.unit.getHp() * 40.0f / 100.0f));
	}

}
