/*
 * Squat left shooting action: timing comes from squatLeftShot with the duration fixed at 1500, and
 * it targets the actor and its gun at squatLeft.index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class SquatLeftAction extends PlayerTrackingAction
{
    final PoseActionFactory owner;

	private SquatLeftAction(PoseActionFactory owner,Actor actor, long lasting)
	{
		super(actor,ConfigTable.squatLeftShot.startValue, ConfigTable.squatLeftShot.endValue,1500,ConfigTable.squatLeftShot.count);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.squatLeft.index);
		super.addTarget(actor.gun,ConfigTable.squatLeft.index);
	}
	/**
	 * Constructor that PoseActionFactory calls with a null tag; it forwards 1500 whatever lasting
	 * it receives.
	 */
	SquatLeftAction(PoseActionFactory owner,Actor actor, long lasting, PoseModeSwitchMap accessTag)
	{
	   this(owner,actor,1500);
	}
}
