/*
 * Callback that, when not aiming, locks the controller and plays the camera shake, chaining
 * BeginFinishAction; when aiming with zero ammo, it starts the next round directly.
 */
package com.jallatro.battle;

import app.action.Callback;

final class BeginAction extends Callback {
	final BattleController owner;

    BeginAction(BattleController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean endSequence = false;
        if(owner.stats.getAmmo() == 0)
            endSequence = true;
        if(!owner.aiming)
        {
            owner.locked = true;
            owner.camera.shake(endSequence, new BeginFinishAction(this));
        } else
        if(endSequence)
            owner.startNextRound();
    }
}
