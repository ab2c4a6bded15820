/*
 * Stand direct shooting action: timing comes from standDirectShot with the duration fixed at 1500,
 * and it targets the actor and its gun at standDirect.index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class StandDirectAction extends PlayerTrackingAction
{
    final PoseActionFactory owner;

	private StandDirectAction(PoseActionFactory owner,Actor actor, long lasting)
	{
		super(actor,ConfigTable.standDirectShot.startValue, ConfigTable.standDirectShot.endValue,1500,ConfigTable.standDirectShot.count);
		this.owner = owner;
		super.addTarget(actor, ConfigTable.standDirect.index);
		super.addTarget(actor.gun,ConfigTable.standDirect.index);
	}
	/**
	 * Constructor that PoseActionFactory calls with a null tag; it forwards 1500 whatever lasting
	 * it receives.
	 */
	StandDirectAction(PoseActionFactory owner,Actor actor, long lasting, PoseModeSwitchMap accessTag)
	{
	   this(owner,actor,1500);
	}
}
