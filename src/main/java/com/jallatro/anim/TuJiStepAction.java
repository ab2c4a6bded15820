/*
 * A callback that advances the owning behavior's actor one point along its track when run.
 */
package com.jallatro.anim;

import app.action.Callback;

final class TuJiStepAction extends Callback {

    final TuJiBehavior owner;

    TuJiStepAction(TuJiBehavior t) {
		owner = t;
	}

    @Override
	public final void run() {
		owner.actor.getTrack().advance(1);
	}
}
