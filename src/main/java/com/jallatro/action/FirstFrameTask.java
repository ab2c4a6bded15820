/*
 * Waits on the actor's pending flag. The first update sets busy and pending, so the task cannot
 * finish in that same frame; a later update that sees pending cleared calls finish and then
 * releases busy.
 */
package com.jallatro.action;

import app.action.ActionEvent;
import com.jallatro.ai.Actor;

final class FirstFrameTask extends app.action.Action
{
    final ShootActionGroup owner;
	private boolean firstFrame = true;
	private Actor player = new Actor();

	public FirstFrameTask(ShootActionGroup owner,Actor actor)
	{
		super();
		this.owner = owner;
		player =  actor;
	}
	@Override
	public final void update(long time, ActionEvent actionevent)
	{
		if (firstFrame)
		{
			player.busy = true;
			player.pending = true;
			firstFrame = false;
		}
		// finish once the pending flag has been cleared elsewhere
		if (!player.pending)
		{
			finish();
			player.busy = false;
		}
	}
}
