/*
 * Maps a ShotMode to its pose shooting action for one actor, passing itself as owner. Each action
 * is given a lasting of 1500 and a null access tag, and a mode with no case yields a plain Action.
 */
package com.jallatro.action;

import app.action.Action;
import com.jallatro.ai.Actor;

public final class PoseActionFactory extends app.action.Action
{
	public final Action create(Actor actor,ShotMode type,long lasting)
	{
		Action action = new Action();
		switch(type)
		{
			case SquatDirect: //蹲姿射击
				action = new SquatDirectAction(this,actor,1500L,null);
				break;
			case SquatLeft: //蹲姿左射击
				action = new SquatLeftAction(this,actor,1500L,null);
				break;
			case SquatRight: //蹲姿右射击
				action = new SquatRightAction(this,actor,1500L,null);
				break;
			case StandDirect: //站姿射击
				action = new StandDirectAction(this,actor,1500L,null);
				break;
			case TuJiStand: //突击站姿
				action = new TuJiStandAction(this,actor,1500L,null);
				break;
			default:
				break;	
		}
	
		
		return action;
	}

}
