/*
 * Callback that scheduleTimer queues after its short delay, so the player clock is started by the
 * action runner.
 */
package com.jallatro.main;

import app.action.Callback;

final class TimerCallback extends Callback {
    final GameController owner;

    TimerCallback(GameController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Same start as startGame uses.
        GameManager.getPlayerState().clock.startTiming();
    }
}
