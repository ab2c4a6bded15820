/*
 * Last step of the badge sequence in ComboPanel.showCombo: hides the badge node comboBack.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ComboHideAction extends Callback {
    final ComboPanel owner;

    ComboHideAction(ComboPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.comboBack.setVisible(false);
    }
}
