/*
 * Button that asks the PvP name screen for a random nickname, runs the base click handling and
 * returns false.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class RandomNameButton extends Button2 {
    final PvpNameScreen owner;

    @Override
    public final boolean onClick() {
        this.owner.resetRandomName();
        super.onClick();
        return false;
    }

    RandomNameButton(PvpNameScreen owner, String image, float x, float y) {
        super(image, 373.0F, 61.0F);
        this.owner = owner;
    }
}
