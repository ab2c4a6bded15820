/*
 * Tracking action that ActionFactory2.createAction builds for ShootState.AimLeft; it reuses the
 * aimHold config entry for timing and for the target index on both the actor and its gun.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimLeftAction extends PlayerTrackingAction
{
    final ActionFactory2 owner;

	AimLeftAction(ActionFactory2 owner, Actor actor)
	{
		super(actor,ConfigTable.aimHold.startValue, ConfigTable.aimHold.endValue, ConfigTable.aimHold.duration, ConfigTable.aimHold.count);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.aimHold.index);
		super.addTarget(actor.gun, ConfigTable.aimHold.index);
	}
}
