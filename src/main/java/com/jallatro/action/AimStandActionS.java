/*
 * Tracking action that passes the whole aimStandSecondary config entry to its base constructor and
 * targets both the actor and its gun at that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimStandActionS extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimStandActionS(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimStandSecondary);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.aimStandSecondary.index);
		super.addTarget(actor.gun,ConfigTable.aimStandSecondary.index);
	}
}
