/*
 * Swing midpoint callback that flips the box's back panel to a sliver of negative x scale, -0.01.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class TiltLeft extends Callback {
    final LotteryBox owner;

    TiltLeft(LotteryBox owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.boxBack.setScale(-0.01f, owner.swingSpeed);

    }
}
