/*
 * Close button for the rank panel. A click plays sound 50 and pauses the owning panel.
 */
package com.jallatro.endless;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class BoardCloseButton extends Button2 {
    final EndlessRankPanel owner;

    BoardCloseButton(EndlessRankPanel owner, String name, float x, float y) {
        super(name, 310.0f, 10.0f);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.owner.pause();
        return true;
    }

    @Override
    public final void onPress() {
        super.onPress();
        setPosition(getX() + 4.0f, getY() + 4.0f);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        // Resets to the fixed 310, 10 that the constructor uses, not by subtracting the press
        // offset, so it always lands back at its starting spot.
        setPosition(310.0f, 10.0f);
    }
}
