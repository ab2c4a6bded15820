/*
 * Last step of the number pulse in ComboPanel.showCombo: puts comboNum back at its fixed position.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ComboRefreshAction extends Callback {
    final ComboPanel owner;

    ComboRefreshAction(ComboPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.resetNumberPosition();
    }
}
