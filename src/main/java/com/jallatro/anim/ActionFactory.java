/*
 * Builds action sequences for actors, either from the current frame of their animation track or
 * from their current move command. It picks a behavior factory by unit type: Sniper, TuJi and Ai2D
 * get specialised behaviors, and every other type gets the base action factory. Path and move
 * sequences always end with a FlagTrigger. A lazily created singleton of this class is handed to
 * the specialised behaviors.
 */
package com.jallatro.anim;

import android.util.Log;

import com.jallatro.action.DelayedShotGroup;
import com.jallatro.action.ShotFactory;
import com.jallatro.ai.Actor;
import com.jallatro.ai.FlagTrigger;
import com.jallatro.ai.GuardAction;
import com.jallatro.ai.MoveAction;
import com.jallatro.ai.MoveMode;
import com.jallatro.ai.ShieldAction;
import com.jallatro.ai.SpawnTrigger;
import com.jallatro.main.GameManager;

import app.action.Action;
import app.action.ActionSequence;

import java.util.Objects;

public final class ActionFactory {

	/**
	 * Created on first getInstance call and then reused. Creation is not synchronized.
	 */
	private static ActionFactory instance = null;

	/**
	 * 建造地图路径移动的时候执行的动作
	 * 
	 * @param obj
	 * @return a sequence with the unit actions
	 */
	public static ActionSequence createPathAction(Actor obj) {
		
		ActionSequence sequence = new ActionSequence();
		// The end-state branch runs when the actor is dead, its aiState is not the first constant,
		// or the stage phase is non-zero. Otherwise control falls through to the mapped-state
		// branch below.
		if (!obj.isAlive() || obj.aiState.ordinal() != 0 || GameManager.getPlayerState().stage.phase != 0) {
			// The frame's weight is the action code for the start state, and its step is the code
			// for the end state.
			int startState = obj.getTrack().getFrame().getWeight();
			int endState = obj.getTrack().getFrame().getStep();
			com.jallatro.action.ActionFactory behavior = createBehavior(obj);
			sequence = new ActionSequence();
			sequence.add(behavior.createAction(startState));

			// A positive dwell time on the frame adds a DelayedShotGroup for that time, placed
			// between the start action and the end handling.
			if (obj.getTrack().getFrame().time > 0) {
				sequence.add((Action) new DelayedShotGroup(obj, obj
						.getTrack().getFrame().time));
			}

			// When the next point equals the current vector, the end code is turned into a
			// direction change and the track advances one point instead of adding an end action.
			// For example, end code 107 sets the track forward, then advance(1) moves it. Codes
			// outside 102–104 and 106–108 leave the direction as it is but still advance.
			if (obj.getTrack().peekNext().equals(obj.getTrack().getVector())) {
				Log.v("SX", "ai--" + obj + "--ai.getPath().getNextPoint()--"
						+ obj.getTrack().peekNext()
						+ "--ai.getPath().getCurPoint()--"
						+ obj.getTrack().getVector());
				switch (endState) {
				case 106:
				case 102:
					obj.getTrack().toggleDirection();
					break;
				case 103:
				case 107:
					obj.getTrack().setForward(true);
					break;
				case 104:
				case 108:
					obj.getTrack().setForward(false);
					break;
				}

				obj.getTrack().advance(1);
			} else {

				// Otherwise the end-state action is queued and the track is not advanced here.
				sequence.add(behavior.createAction(endState));

			}
			sequence.add(new FlagTrigger(obj));
			return sequence;

		}

		com.jallatro.action.ActionFactory behavior = createBehavior(obj);
		sequence = new ActionSequence();
		// 当前路径点有停留时间时先加入动作 12
		if (obj.getTrack().getFrame().time > 0) {
			sequence.add(behavior.createAction(12));
		}
		int endState = obj.getTrack().getFrame().getStep();
		// Step codes 101–104 are shifted by four to 105–108 (e.g. 102 becomes 106); any other code
		// is used unchanged.
		switch (obj.getTrack().getFrame().getStep()) {
		case 101:
			endState = 105;
			break;
		case 102:
			endState = 106;
			break;
		case 103:
			endState = 107;
			break;
		case 104:
			endState = 108;
			break;
		}
		sequence.add(behavior.createAction(endState));

		sequence.add(new FlagTrigger(obj));

		return sequence;
	}

	/**
	 * Builds a single behavior action for the given code; unlike the path and move builders, no
	 * FlagTrigger is appended.
	 */
	public static ActionSequence createTimedAction(Actor obj, int action) {
		ActionSequence sequence = new ActionSequence();
		com.jallatro.action.ActionFactory behavior = createBehavior(obj);
		sequence.add(behavior.createAction(action));
		return sequence;
	}

	/**
	 * 固定位置的时候的动画
	 * 
	 * @param obj
	 * @param noTimer
	 * @return
	 */
	public static ActionSequence createMoveAction(Actor obj, boolean noTimer) {
		ActionSequence sequence = new ActionSequence();
		// Walk and Run add a MoveAction in that mode. Slide adds a MoveAction toward the command's
		// end with 0.01f. Any other move type adds no movement.
		switch (obj.moveCommand.moveType) {
		case Walk:
			sequence.add((Action) new MoveAction(obj,
					MoveMode.Walk));
			break;
		case Run:
			sequence.add((Action) new MoveAction(obj,
					MoveMode.Run));
			break;
		case Slide:
			sequence.add((Action) new MoveAction(obj,
					obj.moveCommand.end, 0.01f));
			break;
		default:
			break;
		}

		// A positive command time adds a DelayedShotGroup after the movement step.
		if (obj.moveCommand.time > 0) {
			sequence.add((Action) new DelayedShotGroup(obj, obj
					.moveCommand.time));
		}

		// The trigger picks the follow-up step; unlisted triggers add nothing before the closing
		// FlagTrigger.
		switch (obj.moveCommand.trigger) {
		case LookAround:
			sequence.add(obj.createTrackingSequence());
			break;
		case Warning:
			sequence.add(new GuardAction(obj));
			break;
		case AttStand:
		case AttSquat:
		case AttSquatLeft:
		case AttSquatRight:
			ShotFactory.getInstance();
			sequence.add((Action) ShotFactory.buildShots(obj));
			break;
		case DoTaoTuo:
			sequence.add(new SpawnTrigger(obj));
			break;
		case SquatNoAtt:
			sequence.add(new ShieldAction(obj, (long) 100));
			break;
		// DoPK appends its own FlagTrigger and returns early, so the sequence still ends with
		// exactly one.
		case DoPK:
			sequence.add(obj.nextAction());
			sequence.add(new FlagTrigger(obj));
			return (sequence);
		default:
			break;
		}
		sequence.add(new FlagTrigger(obj));
		return sequence;
	}

	/**
	 * Lazy singleton: the first call creates the instance, and later calls return the same object.
	 */
	public static ActionFactory getInstance() {
		if (instance == null) {
			instance = new ActionFactory();
		}
		return instance;
	}

	/**
	 * 构造特定的行为动作码
	 * 
	 * @param obj
	 * @return
	 */
	public static com.jallatro.action.ActionFactory createBehavior(Actor obj) {
		com.jallatro.action.ActionFactory behavior = null;
		// getInstance never returns null, so each requireNonNull passes. Every type except Sniper,
		// TuJi and Ai2D, including the default, gets a plain base factory for the actor.
		switch (obj.data.getType()) {

		case Sniper:
			behavior = new SniperBehavior(Objects.requireNonNull(getInstance()), obj);
			break;
		case TuJi:
			behavior = new TuJiBehavior(Objects.requireNonNull(getInstance()), obj);
			break;
		case Ai2D:
			behavior = new WaitBehavior(Objects.requireNonNull(getInstance()), obj);
			break;
		case BaZi:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case YiLiao:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case Leader:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case SanBing:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case Normal:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case DaoDan:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case Blindage:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case HuJia:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case ShouLei:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case Dun:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		case YouTong:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		default:
			behavior = new com.jallatro.action.ActionFactory(obj);
			break;
		}
		return behavior;
	}

}
