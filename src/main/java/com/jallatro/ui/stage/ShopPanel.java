package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * Runs after the hub slides out: opens the shop.
 */
final class ShopPanel extends Callback {
    final MenuShopButton button;

    ShopPanel(MenuShopButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        // Runs once, when the hub's slide-out sequence reaches this step.
        BaseScreen.goToStart();
    }
}
