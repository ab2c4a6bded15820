package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * Runs after the hub slides out: opens the upgrade screen.
 */
final class SubmenuScene extends Callback {
    final MenuSubmenuButton button;

    SubmenuScene(MenuSubmenuButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        // Static call; which screen opens does not depend on the stored button.
        BaseScreen.goToShop();
    }
}
