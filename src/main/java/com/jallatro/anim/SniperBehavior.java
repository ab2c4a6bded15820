/*
 * Sniper behavior. The standing routine waits 1000, stands, aims from standing, ends the aim,
 * fires the shot actions, squats, switches bullets and waits 1000 again. The squat routine waits,
 * aims from squatting, ends the aim, fires and then runs SquatShouQiang. Turning left or right
 * reuses the full standing routine. The stored factory is not read in this class.
 */
package com.jallatro.anim;

import com.jallatro.action.DelayedShotGroup;
import com.jallatro.action.ShootState;
import com.jallatro.action.ActionFactory2;
import com.jallatro.ai.Actor;

import app.action.Action;
import app.action.ActionSequence;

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
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.Standing));
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.SniperStandAim));
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.SniperAimEnd));
		// The shots sit between the aim end and the squat, so the unit fires while standing and
		// only then ducks to switch bullets.
		action.add((Action) ActionFactory2.getInstance().createActions(actor));
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.Squating));
		action.add(ActionFactory2.getInstance().createAction(actor,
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
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.SniperSquatAim));
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.SniperAimEnd));
		// Here the shots come straight after the squatting aim, with no stand-up step.
		action.add((Action) ActionFactory2.getInstance().createActions(actor));
		action.add(ActionFactory2.getInstance().createAction(actor,
				ShootState.SquatShouQiang));
		return action;
	}

	/**
	 * 向右看
	 * 
	 */
	@Override
	protected final Action createRightAimAction() {
		// Right and left aim share the standing routine, including both 1000 waits.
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
