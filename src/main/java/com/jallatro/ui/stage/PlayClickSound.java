package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class PlayClickSound extends Callback {
    final LoadingScene owner;

    PlayClickSound(LoadingScene owner) {
        super();
        this.owner = owner;
    }

    /**
     * Despite the name, this plays no sound; it switches to the scene kept in sceneAfterLoading.
     */
    @Override
    public final void run() {
        GameManager.getInstance().sceneManager
                .changeScene(GameConfig.sceneAfterLoading);
    }
}
