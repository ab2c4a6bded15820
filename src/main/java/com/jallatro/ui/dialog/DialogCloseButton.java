/*
 * Close button for the lucky draw dialog. A click plays sound 50 through the throttled player and
 * pauses the owning dialog. A press nudges the button 2 units right and down, and a cancel puts it
 * back.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;

import app.scene.Button2;

final class DialogCloseButton extends Button2 {
    final LuckyDrawDialog owner;

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.owner.pause();
        return true;
    }

    DialogCloseButton(LuckyDrawDialog owner, String image, float x, float y) {
        // The passed coordinates are ignored; the button always sits at 685,18, which onCancel
        // restores.
        super(image, 685.0F, 18.0F);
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
        this.setPosition(685.0F, 18.0F);
    }
}
