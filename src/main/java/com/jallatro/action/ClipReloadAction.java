package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

/**
 * Loops are worked out as in bullet reload: 900 / 300 + 1 gives 4. The attachment gets animId 2,
 * not the clipReload id.
 */
final class ClipReloadAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	ClipReloadAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.clipReload.startFrame, ConfigTable.clipReload.endFrame, ConfigTable.clipReload.duration,
			(int) (actor.weapon.getClipReloadTime() / ConfigTable.clipReload.duration + 1L));
		this.owner = owner;
		super.addTarget(actor,ConfigTable.clipReload.animId);
		super.addTarget(actor.attachment, 2);
	}
}
