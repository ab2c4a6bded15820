/*
 * Close button for the PvP name screen. A click plays sound 50 through the throttled player and
 * pauses the screen. A press shifts the button 2 units right and down.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;

import app.scene.Button2;

final class PvpCloseButton extends Button2 {
    final PvpNameScreen owner;

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.owner.pause();
        return true;
    }

    PvpCloseButton(PvpNameScreen owner, String image, float x, float y) {
        // The passed coordinates are ignored; the position is fixed at 422,7, which onCancel
        // restores.
        super(image, 422.0F, 7.0F);
        this.owner = owner;
    }

    @Override
    public final void onPress() {
        super.onPress();
        this.setPosition(this.getX() + 2.0F, this.getY() + 2.0F);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        this.setPosition(422.0F, 7.0F);
    }
}
