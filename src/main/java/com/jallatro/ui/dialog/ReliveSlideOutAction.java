package com.jallatro.ui.dialog;

import game.engine.action.ActionManager;
import game.engine.action.Callback;
import game.engine.action.MoveBy;

/**
 * Runs after the entry scale, raising the reward bar by the 100 it was lowered.
 */
final class ReliveSlideOutAction extends Callback {
    final ReliveDialog owner;

    ReliveSlideOutAction(ReliveDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        ActionManager.getInstance().addAction(this.owner.rewardLayer, new MoveBy(0.2F, 0.0F, -100.0F));
    }
}
