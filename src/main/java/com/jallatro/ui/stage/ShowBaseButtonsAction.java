package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * 显示 nameBacker、nameShine、shadowSprite
 */
final class ShowBaseButtonsAction extends Callback {
    /**
     * Scene that owns nameBacker, nameShine and shadowSprite.
     */
    final MainMenuScene baseScreen;

    ShowBaseButtonsAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        // HideBaseButtonsAction hides the other two sprites but leaves this one visible.
        this.baseScreen.nameBacker.setVisible(true);
        this.baseScreen.nameShine.setVisible(true);
        this.baseScreen.shadowSprite.setVisible(true);
    }
}
