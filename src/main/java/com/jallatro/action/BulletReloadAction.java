/*
 * Tracking action on the actor and gun at bulletReload.index, repeated enough times to cover the
 * actor's bullet reload time.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class BulletReloadAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	BulletReloadAction(ShootActionGroup owner, Actor actor)
	{
		// Count is the reload time divided by the bulletReload duration, plus one, cast to int;
		// for example 1000 over 300 gives 4.
		super(actor,ConfigTable.bulletReload.startValue, ConfigTable.bulletReload.endValue, ConfigTable.bulletReload.duration,
			(int) (actor.data.getBulletReloadTime() / ConfigTable.bulletReload.duration + 1L));
		this.owner = owner;
		super.addTarget(actor,ConfigTable.bulletReload.index);
		super.addTarget(actor.gun, ConfigTable.bulletReload.index);
	}
}
