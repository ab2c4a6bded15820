/*
 * Tracking action built from the poseHold config, applied to both the actor and its gun with that
 * entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class PoseHoldAction extends PlayerTrackingAction {
	final ActionFactory2 owner12;
	PoseHoldAction(ActionFactory2 ac2,Actor actor) {
		super(actor, ConfigTable.poseHold);

		owner12 = ac2;
		(this).addTarget(actor, ConfigTable.poseHold.index);
		(this).addTarget(actor.gun, ConfigTable.poseHold.index);
	}
}
