/*
 * Same pattern as the large highlight, but interpolating from 0.38 to 0.4 at target index 5; the
 * actor stays busy between init and finish.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.InterpolateAction;

final class HighlightSmallAction extends InterpolateAction {

	final ActionFactory2 owner;
	private Actor actor = new Actor();
	
	public HighlightSmallAction(ActionFactory2 owner,Actor a) {
		super(0.38F, 0.4F, a.data.getHighlightDuration(), 1);
		this.owner = owner;
		(this).addTarget(a, 5);
		(this).addTarget(a.gun, 5);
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
