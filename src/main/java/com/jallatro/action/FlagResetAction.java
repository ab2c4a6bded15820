/*
 * Keeps an actor busy until other code clears its waiting flag, then finishes and clears busy.
 */
package com.jallatro.action;

import app.action.Action;
import app.action.ActionEvent;
import com.jallatro.ai.Actor;

final class FlagResetAction extends Action {
	final ActionFactory2 owner;
	private boolean first = true;
	private Actor actor = new Actor();

	public FlagResetAction(ActionFactory2 owner,Actor a) {
		this.owner = owner;
		actor = a;
	}

	@Override
	public final void update(long l, ActionEvent actionEvent) {
		// The flags are raised only once, and waiting is read right after, so the first update
		// never finishes.
		if (first) {
			actor.busy = true;
			actor.waiting = true;
			first = false;
		}
		if (!(actor).waiting){
			super.finish();
			(actor).busy = false;
		}
	}
}
