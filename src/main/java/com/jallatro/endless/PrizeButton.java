/*
 * Prize button on the rank panel; a click claims the free award from EndlessData, with no sound
 * and no analytics.
 */
package com.jallatro.endless;

import app.scene.Button2;

final class PrizeButton extends Button2 {
    final EndlessRankPanel owner;

    PrizeButton(EndlessRankPanel owner, String name, float x, float y) {
        super(name, 5.0f, 10.0f);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        EndlessData.getInstance().claimFreeAward();
        return true;
    }
}
