package com.jallatro.anim;

import game.action.core.Callback;

final class TuJiStepAction extends Callback {

    final TuJiBehavior owner;

    TuJiStepAction(TuJiBehavior t) {
		owner = t;
	}

    @Override
	public final void execute() {
		owner.actor.nextStep();
	}
}
