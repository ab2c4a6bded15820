/*
 * Counts a lottery countdown down by one on each run. While the count is above zero it shows the
 * new number and plays a throttled sound. On reaching exactly zero it calls updateIndices.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import app.action.Callback;

final class CountdownCallback extends Callback {
    final LotteryScreen screen;

    CountdownCallback(LotteryScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.countdownStart--;
        // Runs after zero fall through both branches, so updateIndices fires once per countdown.
        if (screen.countdownStart > 0) {
            screen.countdownNum.setValue(screen.countdownStart);
            MusicManager.playSoundThrottled(4);
        } else if (screen.countdownStart == 0) {
            LotteryScreen.updateIndices();
        }
    }
}
