/*
 * Tracking action built wholly from the aimHold config entry, whose start value, end value,
 * duration and count set the timing and whose index targets both the actor and its gun.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimHoldAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimHoldAction(ShootActionGroup owner,Actor actor)
	{
		super(actor,ConfigTable.aimHold.startValue, ConfigTable.aimHold.endValue, ConfigTable.aimHold.duration, ConfigTable.aimHold.count);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.aimHold.index);
		super.addTarget(actor.gun, ConfigTable.aimHold.index);
	}
}
