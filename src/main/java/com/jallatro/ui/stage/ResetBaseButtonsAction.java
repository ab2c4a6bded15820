/*
 * Callback step on MainMenuScene that runs four things in a set order. It starts the name shine
 * first, then hides armLeft, armRight and armDown, so the three arrows are gone before
 * showMenuButtons runs.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

/** 启动名字光效并隐藏三个箭头 */
final class ResetBaseButtonsAction extends Callback {
    final MainMenuScene baseScreen;

    ResetBaseButtonsAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        this.baseScreen.startNameShine();
        this.baseScreen.armLeft.setVisible(false);
        this.baseScreen.armRight.setVisible(false);
        this.baseScreen.armDown.setVisible(false);
        // The menu buttons come in last, after all visibility changes.
        this.baseScreen.showMenuButtons();
    }
}
