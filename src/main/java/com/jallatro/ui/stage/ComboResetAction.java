/*
 * Mid-pulse step of the combo number: resets its scale, sets the value to the combo count,
 * squeezes it to 0.01 on X and shifts it right by half its width.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ComboResetAction extends Callback {
    final ComboPanel owner;
    final int index;

    ComboResetAction(ComboPanel owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        owner.comboNum.setScale(1.0F, 1.0F, true);
        owner.comboNum.setValue(this.index);
        owner.resetNumberPosition();
        owner.comboNum.setScaleX(0.01F, true);
        owner.comboNum.setX(owner.comboNum.getX() + owner.comboNum.getSize().width / 2.0F);
    }
}
