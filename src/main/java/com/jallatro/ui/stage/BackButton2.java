/*
 * Button placed at (110, 402) whose click returns true at once and does nothing else.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

/**
 * 固定在 (110, 402) 的按钮，点击不做处理
 */
final class BackButton2 extends Button2 {
    final MainMenuScene baseScreen;

    BackButton2(MainMenuScene scene, String x, float posX, float posY) {
        // posX and posY are ignored here; the superclass always gets 110 and 402.
        super(x, 110.0F, 402.0F);
        this.baseScreen = scene;
    }

    @Override
    public final boolean onClick() {
        return true;
    }

}
