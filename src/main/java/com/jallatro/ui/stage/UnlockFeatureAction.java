/*
 * Callback that, when run, tells GameManager's scene manager to change to scene 16, the id
 * ModeSelectPage gives itself.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class UnlockFeatureAction extends Callback {
    final MissionSelectScreen screen;

    UnlockFeatureAction(MissionSelectScreen missionselectscreen) {
        super(); screen = missionselectscreen;
    }
    @Override
    public final void run() { GameManager.getInstance().sceneManager.changeScene(16); }
}
