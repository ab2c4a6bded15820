/*
 * Tracking action built from the whole standAim config entry, driving the actor and its gun at
 * that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class StandAimAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	StandAimAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.standAim);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.standAim.index);
		super.addTarget(actor.gun, ConfigTable.standAim.index);
	}
}
