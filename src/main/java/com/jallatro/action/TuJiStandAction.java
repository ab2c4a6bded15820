/*
 * TuJi stand shooting action timed by tuJiStandShot with the duration fixed at 1500; the actor
 * uses tuJiStand.index while the gun uses the fixed index 2.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class TuJiStandAction extends PlayerTrackingAction
{
    final PoseActionFactory owner;

	private TuJiStandAction(PoseActionFactory owner,Actor actor, long lasting)
	{
		super(actor,ConfigTable.tuJiStandShot.startValue, ConfigTable.tuJiStandShot.endValue,1500,ConfigTable.tuJiStandShot.count);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.tuJiStand.index);
		super.addTarget(actor.gun,2);
	}
	/**
	 * Constructor that PoseActionFactory calls with a null tag; it forwards 1500 whatever lasting
	 * it receives.
	 */
	TuJiStandAction(PoseActionFactory owner,Actor actor, long lasting, PoseModeSwitchMap accessTag)
	{
	   this(owner,actor,1500);
	}
}
