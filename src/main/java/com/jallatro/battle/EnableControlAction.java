/*
 * Step in the stage 3 orbit shot that pauses the player state's battle clock; RestoreControlAction
 * unpauses it afterwards.
 */
package com.jallatro.battle;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class EnableControlAction extends Callback {
	final CutsceneCamera owner;

    EnableControlAction(CutsceneCamera owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameManager.getPlayerState().clock.setPaused(true);
    }
}
