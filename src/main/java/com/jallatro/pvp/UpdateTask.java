package com.jallatro.pvp;

import app.action.Callback;

/**
 * Callback that asks the PVP screen to check for updates.
 */
final class UpdateTask extends Callback {

    /** The PVP screen to notify. */
    final PvpScreen menu;

    /** Constructs a task bound to the given PVP screen. */
    UpdateTask(PvpScreen menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Runs each time the callback fires; it holds no state of its own.
        menu.updateCountdown();
    }
}
