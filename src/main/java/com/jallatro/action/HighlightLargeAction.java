/*
 * Interpolates a value from 0.95 to 0.96 over the actor's highlight duration on both the actor and
 * its gun at the highlightLarge table index. The actor stays marked busy from init until finish.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;
import com.jallatro.anim.InterpolateAction;

final class HighlightLargeAction extends InterpolateAction {

	final ActionFactory2 owner;
	private Actor actor = new Actor();

	public HighlightLargeAction(ActionFactory2 owner,Actor a) {
		super(0.95F, 0.96F, a.data.getHighlightDuration(), 1);
		this.owner = owner;
		(this).addTarget(a, ConfigTable.highlightLarge.index);
		(this).addTarget(a.gun, ConfigTable.highlightLarge.index);
		(this).actor = a;
	}
	
	@Override
	public final void init() {
		super.init();
		actor.busy = true;
	}
	
	@Override
	public final void finish() {
		super.finish();
		actor.busy = false;
	}
}
