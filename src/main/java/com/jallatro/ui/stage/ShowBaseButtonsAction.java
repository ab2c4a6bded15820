/*
 * Callback step that makes nameBack, nameShine and nameFlash visible together.
 * HideBaseButtonsAction later hides only nameShine and nameFlash, so nameBack stays shown.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * 显示 nameBack、nameShine、nameFlash
 */
final class ShowBaseButtonsAction extends Callback {
    /**
     * Scene that owns nameBack, nameShine and nameFlash.
     */
    final MainMenuScene baseScreen;

    ShowBaseButtonsAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        this.baseScreen.nameBack.setVisible(true);
        this.baseScreen.nameShine.setVisible(true);
        this.baseScreen.nameFlash.setVisible(true);
    }
}
