package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * Ends the entrance slide: the screen takes input again.
 */
final class EntranceCallback extends Callback {
    final BaseScreen screen;

    EntranceCallback(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Recursive, so the child buttons take input again, not just this node.
        this.screen.setEnabledRecursive(true);
    }
}
