/*
 * Tracking action built from the aimRecoil config entry: start value, end value, duration and
 * count set its timing, and the same entry's index targets both the actor and its gun.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimRecoilAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimRecoilAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimRecoil.startValue, ConfigTable.aimRecoil.endValue, ConfigTable.aimRecoil.duration, ConfigTable.aimRecoil.count);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.aimRecoil.index);
		super.addTarget(actor.gun, ConfigTable.aimRecoil.index);
	}
}
