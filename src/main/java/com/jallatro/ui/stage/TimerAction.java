package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * One tick of the battle clock loop: refreshes the time label.
 */
final class TimerAction extends Callback {
    final BattleScene owner;

    TimerAction(BattleScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs on each pass of the repeating clock sequence, so the label changes only per tick.
        this.owner.updateTimer();
    }
}
