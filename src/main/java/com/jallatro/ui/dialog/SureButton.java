/*
 * Confirm button on the PvP name screen. A click runs name validation and submission, then the
 * base click handling, and returns false. A press shifts the button 2 units left, and a cancel
 * restores its fixed position 183,134.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class SureButton extends Button2 {
    final PvpNameScreen owner;

    @Override
    public final boolean onClick() {
        this.owner.submitName();
        super.onClick();
        return false;
    }

    SureButton(PvpNameScreen owner, String image, float x, float y) {
        super(image, 183.0F, 134.0F);
        this.owner = owner;
    }

    @Override
    public final void onPress() {
        super.onPress();
        this.setPosition(this.getX() - 2.0F, this.getY());
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        this.setPosition(183.0F, 134.0F);
    }
}
