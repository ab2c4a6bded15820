/*
 * A behavior for Ai2D actors whose attack is only a 5.0 delay. Every other action comes from the
 * base action factory. The stored factory is not read here.
 */
package com.jallatro.anim;

import com.jallatro.ai.Actor;

import app.action.Action;
import app.action.DelayAction;

/**
 * 用来构建等待的时候的动画
 */
public final class WaitBehavior extends com.jallatro.action.ActionFactory {

	final ActionFactory factory;

	public WaitBehavior(ActionFactory factory, Actor obj) {
		super(obj);
		this.factory = factory;
	}

	/**
	 * 构建等待的默认动作
	 */
	@Override
	protected final Action createAttack() {
		// No attack is performed; the action simply waits 5.0 before the sequence continues.
		return new DelayAction(5.0f);
	}

}
