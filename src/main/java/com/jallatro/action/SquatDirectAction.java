/*
 * Squat direct shooting action: timing comes from squatDirectShot with the duration fixed at 1500,
 * and it targets the actor and its gun at squatDirect.index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class SquatDirectAction extends PlayerTrackingAction
{
    final PoseActionFactory owner;

	private SquatDirectAction(PoseActionFactory owner,Actor actor, long lasting)
	{
		super(actor,ConfigTable.squatDirectShot.startValue, ConfigTable.squatDirectShot.endValue,1500,ConfigTable.squatDirectShot.count);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.squatDirect.index);
		super.addTarget(actor.gun,ConfigTable.squatDirect.index);
	}
	/**
	 * Constructor that PoseActionFactory calls with a null tag; it forwards 1500 whatever lasting
	 * it receives.
	 */
	SquatDirectAction(PoseActionFactory owner,Actor actor, long lasting, PoseModeSwitchMap accessTag)
	{
	   this(owner,actor,1500);
	}
}
