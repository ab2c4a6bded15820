/*
 * Tracking action built from the poseSwitch config, applied to both the actor and its gun with
 * that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class PoseSwitchAction extends PlayerTrackingAction {
	final ActionFactory2 owner16;
	PoseSwitchAction(ActionFactory2 ac2,Actor actor) {
		super(actor, ConfigTable.poseSwitch);

		owner16 = ac2;
		(this).addTarget(actor, ConfigTable.poseSwitch.index);
		(this).addTarget(actor.gun, ConfigTable.poseSwitch.index);
	}
}
