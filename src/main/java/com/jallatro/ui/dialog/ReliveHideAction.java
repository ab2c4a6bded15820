/*
 * Callback at the end of the revive dialog's exit sequence that pauses the dialog and hides the
 * player state display.
 */
package com.jallatro.ui.dialog;

import com.jallatro.main.GameManager;

import app.action.Callback;

final class ReliveHideAction extends Callback {
    final ReliveDialog owner;

    ReliveHideAction(ReliveDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.pause();
        GameManager.getPlayerState().setVisible(false);
    }
}
