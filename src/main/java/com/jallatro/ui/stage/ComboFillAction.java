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
        // 80, 100 in three frames. If the gap is under 3 the step is 0 and the bar stops moving
        // until combo reaches 100 some other way.
        this.step = (int)((100.0F - owner.combo) / 3.0F);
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
