/*
 * A callback that changes the scene manager to scene 3 when run; updateIndices schedules it after
 * the start group slides away.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class SoundCueAction extends Callback {
    final MainMenuScene owner;

    SoundCueAction(final MainMenuScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameManager.getInstance().sceneManager.changeScene(3);
    }
}
