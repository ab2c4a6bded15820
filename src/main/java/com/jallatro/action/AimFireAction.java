/*
 * Tracking action timed by the aimFire config entry's start value, end value, duration and count,
 * applied to the actor and its gun at aimHold.index rather than an aimFire index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimFireAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimFireAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimFire.startValue, ConfigTable.aimFire.endValue, ConfigTable.aimFire.duration, ConfigTable.aimFire.count);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.aimHold.index);
		super.addTarget(actor.gun, ConfigTable.aimHold.index);
	}
}
