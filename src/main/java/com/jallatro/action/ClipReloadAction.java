/*
 * Tracking action with clipReload timing whose count is the clip reload time over one cycle's
 * duration plus one, so the cycles cover the whole reload.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class ClipReloadAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	ClipReloadAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.clipReload.startValue, ConfigTable.clipReload.endValue, ConfigTable.clipReload.duration,
			(int) (actor.data.getClipReloadTime() / ConfigTable.clipReload.duration + 1L));
		this.owner = owner;
		super.addTarget(actor,ConfigTable.clipReload.index);
		// The gun uses the fixed index 2, not clipReload.index as the actor does.
		super.addTarget(actor.gun, 2);
	}
}
