/*
 * Callback placed in the result screen's first animation group that starts animateIn on both its
 * result panels.
 */
package com.jallatro.pvp;

import app.action.Callback;

final class ResultTweenAction extends Callback
{
	final PvpResultScreen owner;
	
	ResultTweenAction(final PvpResultScreen owner) {
        super();
        this.owner = owner;
    }
	
	@Override
    public final void run() {
        this.owner.winPanel.animateIn(0.3f);
        this.owner.losePanel.animateIn(0.3f);
    }
}
