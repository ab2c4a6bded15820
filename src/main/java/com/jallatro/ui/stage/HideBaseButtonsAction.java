/*
 * Callback step that hides MainMenuScene's nameShine and nameFlash. It is the partial reverse of
 * ShowBaseButtonsAction, which also shows nameBack.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * 隐藏 nameShine、nameFlash
 */
final class HideBaseButtonsAction extends Callback {
    final MainMenuScene baseScreen;

    HideBaseButtonsAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        // nameBack is left as it is.
        this.baseScreen.nameShine.setVisible(false);
        this.baseScreen.nameFlash.setVisible(false);
    }
}
