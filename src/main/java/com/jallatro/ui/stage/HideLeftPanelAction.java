/*
 * Callback that hides the owner scene's useDope node when its sequence reaches it.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class HideLeftPanelAction extends Callback {
    final BattleScene owner;

    HideLeftPanelAction(BattleScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.useDope.setVisible(false);
    }
}
