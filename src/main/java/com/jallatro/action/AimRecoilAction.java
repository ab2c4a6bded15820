package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

/**
 * Plays the aimRecoil clip on the actor and its attachment with the same timing and animId.
 */
final class AimRecoilAction extends PlayerTrackingAction
{
    final ShootActionGroup owner;

	AimRecoilAction(ShootActionGroup owner, Actor actor)
	{
		super(actor,ConfigTable.aimRecoil.startFrame, ConfigTable.aimRecoil.endFrame, ConfigTable.aimRecoil.duration, ConfigTable.aimRecoil.loops);
		this.owner = owner;
		super.addTarget(actor,ConfigTable.aimRecoil.animId);
		super.addTarget(actor.attachment, ConfigTable.aimRecoil.animId);
	}
}
