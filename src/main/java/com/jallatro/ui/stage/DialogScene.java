package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * Runs after the hub slides out: opens the weapon screen.
 */
final class DialogScene extends Callback {
    final MenuDialogButton button;

    DialogScene(MenuDialogButton button) {
        this.button = button;
    }

    /**
     * Runs once, when the slide-out sequence reaches this step.
     */
    @Override
    public final void run() {
        BaseScreen.goToGunStore();
    }
}
