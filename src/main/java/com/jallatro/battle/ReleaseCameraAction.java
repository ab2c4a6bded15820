/*
 * Shake step after the recoil moves: it resets the controller's camera, then follows the hero
 * while keeping the current orientation.
 */
package com.jallatro.battle;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class ReleaseCameraAction extends Callback {
	final CutsceneCamera owner;

    ReleaseCameraAction(CutsceneCamera owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameManager.getPlayerState().resetCamera(true);
        owner.followTarget(false);
    }
}
