/*
 * Tracking action that passes the whole aimStandPrimary config entry to its base constructor and
 * targets both the actor and its gun at that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimStandActionR extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimStandActionR(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimStandPrimary);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.aimStandPrimary.index);
		super.addTarget(actor.gun,ConfigTable.aimStandPrimary.index);
	}
}
