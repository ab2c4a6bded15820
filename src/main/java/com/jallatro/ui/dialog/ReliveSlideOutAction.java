/*
 * Callback run after the revive panel finishes scaling in. It moves the reward bar by -100 in y
 * over 0.2 s, undoing the +100 offset set in registerSlot.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.MoveBy;

final class ReliveSlideOutAction extends Callback {
    final ReliveDialog owner;

    ReliveSlideOutAction(ReliveDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ActionRunner.getInstance().runAction(this.owner.rewardLayer, new MoveBy(0.2F, 0.0F, -100.0F));
    }
}
