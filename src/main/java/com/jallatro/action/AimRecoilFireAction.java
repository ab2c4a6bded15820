/*
 * Tracking action timed by the aimRecoilFire config entry's start value, end value, duration and
 * count, but applied to the actor and its gun at aimRecoil.index, the index AimRecoilAction also
 * uses.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimRecoilFireAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimRecoilFireAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimRecoilFire.startValue, ConfigTable.aimRecoilFire.endValue, ConfigTable.aimRecoilFire.duration, ConfigTable.aimRecoilFire.count);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.aimRecoil.index);
		super.addTarget(actor.gun, ConfigTable.aimRecoil.index);
	}
}
