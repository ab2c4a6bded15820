/*
 * A lottery-screen button whose click plays a throttled sound, then calls
 * LotteryScreen.updateIndices to switch scenes, and always reports the click as handled.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;

import app.scene.Button2;

// 这是关闭按钮
final class CloseButton extends Button2 {

    final LotteryScreen screen;
    CloseButton(LotteryScreen screen, String text, float x, float y) {
        super(text, 709.0f, 16.0f);
        this.screen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        LotteryScreen.updateIndices();
        return true;
    }
}
