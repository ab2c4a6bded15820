/*
 * Callback queued by LotteryBox's open animation that relights the top and bottom lamp at one
 * index, which must be 0 to 2.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ShowSlot extends Callback {
    final LotteryBox owner;
    final int slot;

    ShowSlot(LotteryBox owner, int slot) {
        super();
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void run() {
        this.owner.topLamps[this.slot].setVisible(true);
        this.owner.bottomLamps[this.slot].setVisible(true);
    }
}
