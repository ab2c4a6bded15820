/*
 * Runs halfway through a box's swing. It turns the back panel edge-on, relabels the button to its
 * front face at 126 by 213 with input disabled, and reveals the prize name and icon.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class FinishSwing extends Callback {
    final LotteryBox owner;

    FinishSwing(LotteryBox owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.boxBack.setScale(0.01f, owner.swingSpeed);

        owner.lotteryButton.setEnabledRecursive(true);
        owner.lotteryButton.setText("lottery_front");
        owner.lotteryButton.setEnabledRecursive(false);
        owner.lotteryButton.setSize(126.0F, 213.0F);

        owner.itemName.setVisible(true);
        owner.itemIcon.setVisible(true);
    }
}
