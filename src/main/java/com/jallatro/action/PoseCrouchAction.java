/*
 * Tracking action built from the poseCrouch config, applied to both the actor and its gun with
 * that entry's index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class PoseCrouchAction extends PlayerTrackingAction {
	final ActionFactory2 owner13;
	PoseCrouchAction(ActionFactory2 ac2,Actor actor) {
		super(actor, ConfigTable.poseCrouch);

		owner13 = ac2;
		(this).addTarget(actor, ConfigTable.poseCrouch.index);
		(this).addTarget(actor.gun, ConfigTable.poseCrouch.index);
	}
}
