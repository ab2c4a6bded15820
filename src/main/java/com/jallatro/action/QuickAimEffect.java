/*
 * Interpolates from 0.38 to 0.4 once over the actor's bullet reload time on index 5 of the actor
 * and its gun, keeping the actor busy from init until finish.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.InterpolateAction;

final class QuickAimEffect extends InterpolateAction
{
    final ShootActionGroup owner;
	private Actor player = new Actor();
	
	
	public QuickAimEffect(ShootActionGroup owner,Actor actor)
	{
		super(0.38F, 0.4F,actor.data.getBulletReloadTime(),1);
		this.owner = owner;
		super.addTarget(actor, 5);
		super.addTarget(actor.gun, 5);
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
