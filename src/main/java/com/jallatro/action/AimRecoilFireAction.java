package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

/**
 * Timing comes from aimRecoilFire, while both targets get the aimRecoil animId.
 */
final class AimRecoilFireAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimRecoilFireAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimRecoilFire.startFrame, ConfigTable.aimRecoilFire.endFrame, ConfigTable.aimRecoilFire.duration, ConfigTable.aimRecoilFire.loops);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.aimRecoil.animId);
		super.addTarget(actor.attachment, ConfigTable.aimRecoil.animId);
	}
}
