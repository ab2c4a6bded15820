/*
 * Interpolates from 0.95 to 0.96 once over the actor's bullet reload time, on the actor and its
 * gun at bulletReload.index. The actor counts as busy from init, after the base init runs, until
 * finish clears it.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class SteadyAimEffect extends com.jallatro.anim.InterpolateAction
{
    final ShootActionGroup owner;
	private Actor player = new Actor();
	
	public SteadyAimEffect(ShootActionGroup owner,Actor actor)
	{
		super(0.95F, 0.96F,actor.data.getBulletReloadTime(),1);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.bulletReload.index);
		super.addTarget(actor.gun, ConfigTable.bulletReload.index);
		this.player = actor;
	}
	@Override
	public final void init()
	{
		super.init();
		player.busy = true;
	}
	@Override
	public final void finish()
	{
		super.finish();
		player.busy = false;
	}
}
