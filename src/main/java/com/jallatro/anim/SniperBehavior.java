package com.jallatro.anim;

import com.jallatro.action.DelayedShotGroup;
import com.jallatro.action.ShootState;
import com.jallatro.action.StateActionFactory;
import com.jallatro.ai.Actor;

import game.action.core.Action;
import game.action.core.ActionSequence;

/**
 * 枪手的行为
 *
 */
final class SniperBehavior extends com.jallatro.action.ActionFactory {

	final ActionFactory factory;

	public SniperBehavior(ActionFactory factory, Actor obj) {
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
		action.add((Action) new DelayedShotGroup(actor, 1000));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.Standing));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.SniperStandAim));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.SniperAimEnd));
		action.add((Action) StateActionFactory.getInstance().createActions(actor));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.Squating));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.SwitchBullet));
		action.add((Action) new DelayedShotGroup(actor, 1000));
		return action;
	}

	/**
	 * 蹲下
	 * 
	 */
	@Override
	protected final Action createSquatAction() {
		ActionSequence action = new ActionSequence();
		action.add((Action) new DelayedShotGroup(actor, 1000));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.SniperSquatAim));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.SniperAimEnd));
		action.add((Action) StateActionFactory.getInstance().createActions(actor));
		action.add(StateActionFactory.getInstance().createAction(actor,
				ShootState.SquatShouQiang));
		return action;
	}

	/**
	 * 向右看
	 * 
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

}
