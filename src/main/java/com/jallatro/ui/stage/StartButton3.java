/*
 * Button fixed at (500, 402). A click plays sound 50, asks MainMenuScene to refreshIfStale, and
 * returns true without the default Button2 click handling.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * 固定在 (500, 402) 的按钮
 */
final class StartButton3 extends Button2 {
    final MainMenuScene baseScreen;

    StartButton3(MainMenuScene scene, String x, float posX, float posY) {
        // posX and posY are ignored; the superclass always gets 500 and 402.
        super(x, 500.0F, 402.0F);
        this.baseScreen = scene;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.baseScreen.refreshIfStale();
        return true;
    }

}
