/*
 * Tracking action built from the poseReload config, applied to both the actor and its gun with
 * that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class PoseReloadAction extends PlayerTrackingAction {
	final ActionFactory2 owner15;
	PoseReloadAction(ActionFactory2 ac2,Actor actor) {
		super(actor, ConfigTable.poseReload);

		owner15 = ac2;
		(this).addTarget(actor, ConfigTable.poseReload.index);
		(this).addTarget(actor.gun, ConfigTable.poseReload.index);
	}
}
