/*
 * Tracking action built from the whole tuJiAim config entry, driving the actor and its gun at that
 * entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class TuJiAimAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	TuJiAimAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.tuJiAim);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.tuJiAim.index);
		super.addTarget(actor.gun, ConfigTable.tuJiAim.index);
	}
}
