/*
 * A lottery-screen button that plays a throttled sound and calls LotteryScreen.updateIndices when
 * clicked, reporting the click as handled; pressing raises it from y -8 to 3, and cancelling puts
 * it back.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class GiveUpButton extends Button2 {
    final LotteryScreen screen;

    GiveUpButton(LotteryScreen screen, String text, float x, float y) {
        super(text, 71f, -8f);
        this.screen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        LotteryScreen.updateIndices();
        return true;
    }

    @Override
    public final void onPress() {
        super.onPress();
        setY(3f);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        setY(-8f);
    }

}
