package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;

/**
 * Raises the combo by a fixed step each frame until it reaches 100.
 */
final class ComboFillAction extends Action {
    final ComboPanel owner;
    // fills the remaining progress in three steps
    int step;

    ComboFillAction(ComboPanel owner) {
        this.owner = owner;
        // The step is a third of the gap measured at construction: from 40 it is 20, so 40, 60,
        // 80, 100 in three frames. The step is rounded up, so a gap under 3 still gives a step
        // of 1 and the bar keeps moving until combo reaches 100.
        this.step = (int)Math.ceil((100.0F - owner.combo) / 3.0F);
    }

    @Override
    public final void update(long deltaMs, ActionEvent event) {
        if (owner.combo >= 100.0F) {
            finish();
        } else {
            owner.setComboProgress(owner.combo + step);
        }
    }
}
