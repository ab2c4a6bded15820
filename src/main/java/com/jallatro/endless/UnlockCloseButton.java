/*
 * Close button for the unlock panel. A click plays sound 50 and pauses the owner, and a press
 * shifts the button 2 units right and down.
 */
package com.jallatro.endless;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class UnlockCloseButton extends Button2 {
    final EndlessUnlockPanel owner;

    UnlockCloseButton(EndlessUnlockPanel owner, String name, float x, float y) {
        super(name, 454.0f, 7.0f);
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
        setPosition(getX() + 2.0f, getY() + 2.0f);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        // Resets to the fixed 454, 7 that the constructor uses, which undoes the press shift.
        setPosition(454.0f, 7.0f);
    }
}
