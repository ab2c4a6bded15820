/*
 * Shake step that re-enables input on the current scene, undoing the disable that
 * CutsceneCamera.shake does at its start.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;

final class EnableInputAction extends Callback {
	final CutsceneCamera owner;

    EnableInputAction(CutsceneCamera owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        SceneManager.getInstance().getCurrentScene().setEnabledRecursive(true);
    }
}
