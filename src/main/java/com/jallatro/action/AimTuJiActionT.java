/*
 * Tracking action configured by the whole aimTuJiAlt entry and applied to the actor and its gun at
 * that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class AimTuJiActionT extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimTuJiActionT(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimTuJiAlt);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.aimTuJiAlt.index);
		super.addTarget(actor.gun,ConfigTable.aimTuJiAlt.index);
	}
}
