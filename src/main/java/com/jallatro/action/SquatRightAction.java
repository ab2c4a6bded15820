/*
 * Squat right shooting action: timing comes from squatRightShot with the duration fixed at 1500,
 * and it targets the actor and its gun at squatRight.index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class SquatRightAction extends PlayerTrackingAction
{
    final PoseActionFactory owner;

	private SquatRightAction(PoseActionFactory owner,Actor actor, long lasting)
	{
		super(actor,ConfigTable.squatRightShot.startValue, ConfigTable.squatRightShot.endValue,1500,ConfigTable.squatRightShot.count);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.squatRight.index);
		super.addTarget(actor.gun,ConfigTable.squatRight.index);
	}
	/**
	 * Constructor that PoseActionFactory calls with a null tag; it forwards 1500 whatever lasting
	 * it receives.
	 */
	SquatRightAction(PoseActionFactory owner,Actor actor, long lasting, PoseModeSwitchMap accessTag)
	{
	   this(owner,actor,1500);
	}
}
