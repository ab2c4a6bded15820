/*
 * Tracking action built from the poseRecoil config, applied to both the actor and its gun with
 * that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class PoseRecoilAction extends PlayerTrackingAction {
	final ActionFactory2 owner14;
	PoseRecoilAction(ActionFactory2 ac2,Actor actor) {
		super(actor, ConfigTable.poseRecoil);

		owner14 = ac2;
		(this).addTarget(actor, ConfigTable.poseRecoil.index);
		(this).addTarget(actor.gun, ConfigTable.poseRecoil.index);
	}
}
