/*
 * Callback step that sets only the x of startLineLeft to 20 and of startLineRight to 194, leaving
 * their y and visibility as they were.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

/** 重置开始按钮两侧横条的横坐标 */
final class ShowGradeBarAction extends Callback {
    final MainMenuScene baseScreen;

    ShowGradeBarAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        this.baseScreen.startLineLeft.setX(20.0F);
        this.baseScreen.startLineRight.setX(194.0F);
    }
}
