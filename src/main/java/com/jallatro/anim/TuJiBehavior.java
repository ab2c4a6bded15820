/*
 * TuJi behavior: standing, squat, left aim and right aim all build the same routine. That routine
 * aims from standing, aims directly, fires the flagged shot set, then advances the actor's track
 * by one point. The simple action removes the actor's effect from the world if one exists and
 * returns a PlayerAmazingAction whose only target is the actor at index 7.
 */
package com.jallatro.anim;

import com.jallatro.action.ShootState;
import com.jallatro.action.ActionFactory2;
import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerAmazingAction;

import app.action.Action;
import app.action.ActionSequence;

/**
 * TuJi 单位的行为
 */
final class TuJiBehavior extends com.jallatro.action.ActionFactory {

	final ActionFactory factory;

	public TuJiBehavior(ActionFactory factory, Actor obj) {
		super(obj);
		this.factory = factory;
	}

	/**
	 * 站立
	 * 
	 */
	@Override
	protected final Action createStandingAction() {
		ActionSequence action = new ActionSequence();
		
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.AimTuJiStand));
		
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.AimTuJiStandDirect));

		// The flag passed as true selects the flagged variant of the shot set.
		action.add((Action) ActionFactory2.getInstance().createActionsFlagged(
				actor, true));

		// The track advance comes last, so the actor only moves on to its next point after firing.
		action.add(new TuJiStepAction(this));
		return action;
	}

	/**
	 * 蹲下
	 * 
	 */
	@Override
	protected final Action createSquatAction() {
		return createStandingAction();
	}

	/**
	 * 向右看
	 */
	@Override
	protected final Action createRightAimAction() {
		return createStandingAction();
	}

	/**
	 * 向左看
	 */
	@Override
	protected final Action createLeftAimAction() {
		return createStandingAction();
	}

	/**
	 * 释放持有的道具，并构造一个以自身为目标的动作
	 */
	@Override
	protected final Action createSimpleAction() {
		// A missing effect is skipped; an existing one is removed from the world before the new
		// action is built.
		if(actor.effect!=null)
		{
			actor.effect.removeFromWorld();
		}

		PlayerAmazingAction action = new PlayerAmazingAction(actor, 7, 0.0f,
				0.92f, 1000, 1);
		// Clearing first leaves exactly one target entry, the actor at index 7, whatever the
		// constructor had added.
		action.targets.clear();
		action.addTarget(actor, 7);
		return action;
	}
}
