/*
 * Callback that, after a box's open animation ends, shows the selected result on that box's
 * screen.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class AfterOpen extends Callback {
    final LotteryBox owner;

    AfterOpen(LotteryBox owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        LotteryScreen.showSelectedResult(owner.screen);
    }
}
