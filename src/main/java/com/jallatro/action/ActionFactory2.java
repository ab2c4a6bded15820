/*
 * Turns shooting states and per-shot attack data into actions for one actor. createAction maps a
 * single ShootState to one action, while createActions, createActionsByType and
 * createActionsFlagged each fill an ActionSequence with one action per shot reported by
 * actor.data.getShotCount(). Every concrete action is built with this factory as its owner. Input
 * that matches no case yields a plain Action, so no method here returns null.
 */
package com.jallatro.action;

import app.action.Action;
import app.action.ActionSequence;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;

public final class ActionFactory2
{
	/**
	 * Shared instance, created when the class loads and handed out by getInstance.
	 */
	private static ActionFactory2 instance = new ActionFactory2();
	public ActionFactory2()
	{
		;
	}
	public static ActionFactory2 getInstance()
	{
		return instance;
	}
	public final Action createAction(Actor actor,ShootState type)
	{
		// Stays the result when no case matches, as for SquatBy, which has no case below.
		Action action = new Action();			
		// A null type throws NullPointerException at this switch.
		switch(type)
		{
			
			
			case SquatTaiQiang:
				action = new PoseCrouchAction(this,actor);
				break;
			case SquatShouQiang: //蹲下枪
				action = new PoseHoldAction(this,actor);
				break;
			case SniperSquatAim:
				action = new HighlightSmallAction(this,actor);
		        break;
		    
			case AimTuJiStand: //突击瞄准
				action = new BounceTransition(this,actor);
				break;
			case AimLeft:
				action = new AimLeftAction(this,actor);
				break;
			case AimLeftEnd:
				action = new ScaleInTransition(this,actor);
				break;
			case AimRight:
				action = new ScaleOutTransition(this,actor);
				break;
			case AimRightEnd:
				action = new RotateInTransition(this,actor);
				break;
			    
		    case Standing:
		    	action = new PoseReloadAction(this,actor);
		    	break;
		    case AimStand: //站姿
		    	action = new ZoomTransition(this,actor);
		    	break;
		    case Squating:
		    	action = new PoseRecoilAction(this,actor);
		    	break;
		    case SwitchBullet: //切换子弹
		    	action = new PoseSwitchAction(this,actor);
		    	break;
			case SniperStandAim:
				action = new HighlightLargeAction(this,actor);
		    	break;
		    case SniperAimEnd: //瞄准结束
		    	action = new FlagResetAction(this,actor);
		    	break;
		    case AimSquatDirect: //蹲下瞄准
		    	action = new RotateOutTransition(this,actor);
		    	break;
		    case AimStandDirect: //站姿瞄准
		    	action = new FlipTransition(this,actor);
		    	break;
		    case AimSquatLeft: //蹲下向左
		    	action = new SlideLeftTransition(this,actor);
		    	break;
		    case AimSquatRight:
		    	action = new SlideRightTransition(this,actor);
		    	break;
		    case AimTuJiStandDirect:
		    	action = new PulseTransition(this,actor);
		    	break;
			default:
				break;	
		}
	
		
		return action;
	}


	
	/**
	 * Builds the sequence in shot order; a shot count of zero or less leaves it empty.
	 */
	public final ActionSequence createActions(Actor actor)
	{
      ActionSequence actionsequence = new ActionSequence();
      // Declared outside the loop, so a pass that matches no case adds whatever action the
      // previous pass chose, or this plain Action on the first pass.
      Action action = new Action();
      for(int i = 0; i < actor.data.getShotCount(); i++)
      {
          // A locally controlled player chooses by its attack type enum. Otherwise the numeric
          // attack code chooses (the command's attitude ordinal, or a track unit's keyframe start
          // action), with 1 to 4 matching AttStand, AttSquat, AttSquatLeft and AttSquatRight.
          if(GameManager.getPlayerState().isPvp() && actor.moveCommand != null)
          {
        	  // In PvP a trigger other than the four attack types leaves action unchanged for this
        	  // pass.
        	  switch(actor.moveCommand.trigger)
              {
              	case AttStand:
              		action = new SpinTransition(this,actor);
              		break;
              	case AttSquat:
              		action = new CurtainTransition(this,actor);
              		break;
              	case AttSquatLeft:
              		action = new WipeTransition(this,actor);
              		break;
              	case AttSquatRight:
              		action = new DissolveTransition(this,actor);
              		break;
              	default: 
              		break;
              }
          }else
          {
        	  // A unit with neither a command nor a track adds a plain Action.
        	  switch(actor.moveCommand != null ? actor.moveCommand.trigger.ordinal()
        			  : actor.getTrack() != null ? actor.getTrack().getFrame().getWeight() : 0)
              {
              	// Example: a command trigger with ordinal 2 picks CurtainTransition, while a track
              	// frame weight of 7, or a unit with neither source (code 0), picks nothing new.
              	case 1:
              		action = new SpinTransition(this,actor);
              		break;
              	case 2:
              		action = new CurtainTransition(this,actor);
              		break;
              	case 3:
              		action = new WipeTransition(this,actor);
              		break;
              	case 4:
              		action = new DissolveTransition(this,actor);
              		break;
           default: 
              		break;
              }
          	
          }
          
      	actionsequence.add(action);
      }

       return actionsequence;
    }
	/**
	 * Type code 11 wins over the type argument and gives every shot a ShakeTransition. Any other
	 * code uses type, with 1 giving SpinTransition, 2 CurtainTransition and anything else a plain
	 * Action. Example: three shots, code 5 and type 2 yield three CurtainTransitions.
	 */
	public final ActionSequence createActionsByType(Actor actor,int type)
	{
      ActionSequence actionsequence = new ActionSequence();
      for(int i = 0; i < actor.data.getShotCount(); i++)
      {
    	  // A fresh default each pass, so every unmatched shot gets its own plain Action.
    	  Action action = new Action();
          switch(actor.data.getTypeCode())
          {
          case 11:
        	  action = new ShakeTransition(this,actor);
        	  break;
         
          default:
        	  switch(type)
              {
              	case 1:
              		action = new SpinTransition(this,actor);
              		break;
              	case 2:
              		action = new CurtainTransition(this,actor);
              		break;
            
              	default: 
              		break;
              }
        	  
        	  break;
          }
          
          
         
      	actionsequence.add(action);
      }

       return actionsequence;
    }
	
	/**
	 * Same per-shot build as createActionsByType without the type choice: code 11 gives one
	 * ShakeTransition per shot, and any other code gives one plain Action per shot.
	 */
	public final ActionSequence createActionsFlagged(Actor actor,boolean flag)
	{
      ActionSequence actionsequence = new ActionSequence();
      for(int i = 0; i < actor.data.getShotCount(); i++)
      {
    	  Action action = new Action();
          switch(actor.data.getTypeCode())
          {
          case 11:
        	  action = new ShakeTransition(this,actor);
        	  break;
         
          default:
        	
        	  
        	  break;
          }
          
          
         
      	actionsequence.add(action);
      }

       return actionsequence;
    }

}
