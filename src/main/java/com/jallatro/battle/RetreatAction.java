/*
 * When not aiming, plays the camera shake without starting the next round, then
 * RetreatFinishAction; while aiming it does nothing.
 */
package com.jallatro.battle;

import app.action.Callback;

final class RetreatAction extends Callback {
	final BattleController owner;

    RetreatAction(BattleController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(!owner.aiming)
            owner.camera.shake(false, new RetreatFinishAction(this));
    }
}
