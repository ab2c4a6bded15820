/*
 * A lottery-screen button that plays a throttled sound and starts the screen's draw when clicked;
 * it sits at x 424, y -19, rises to -8 while pressed and drops back when cancelled.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * 抽奖按钮
 * */
final class RechargeButton extends Button2 {
    final LotteryScreen screen;

    RechargeButton(LotteryScreen screen, String text, float x, float y) {
        super(text, 424f, -19f);
        this.screen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        screen.startDraw();
        return true;
    }

    @Override
    public final void onPress() {
        super.onPress();
        setY(-8f);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        setY(-19f);
    }

}
