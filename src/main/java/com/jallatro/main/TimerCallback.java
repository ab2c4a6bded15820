package com.jallatro.main;

import app.engine.action.Callback;

/**
 * Deferred action step that starts the player timer.
 */
final class TimerCallback extends Callback {
    final GameController owner;

    TimerCallback(GameController owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // Calls the no-argument start, unlike startGame's start(0).
        GameManager.getPlayerState().timer.start();
    }
}
