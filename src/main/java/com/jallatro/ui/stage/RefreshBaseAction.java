/*
 * Callback step that, when run, asks MainMenuScene to rebuild its name sprite through
 * initNameSprite; it keeps no state of its own.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * 重新初始化名字精灵
 */
final class RefreshBaseAction extends Callback {
    final MainMenuScene baseScreen;

    RefreshBaseAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        this.baseScreen.initNameSprite();
    }
}
