/*
 * Added to a shake only when endSequence is true; it starts the player state's next round after
 * the recoil.
 */
package com.jallatro.battle;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class ResumeAction extends Callback {
	final CutsceneCamera owner;

    ResumeAction(CutsceneCamera owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameManager.getPlayerState().startNextRound();
    }
}
