/*
 * Button on the PvP name screen that opens a new name input dialog on the main activity. It stores
 * the dialog on the screen so onUpdate can watch it, shows it, and then runs the base click
 * handling.
 */
package com.jallatro.ui.dialog;

import com.jallatro.main.GameManager;

import app.scene.Button2;

final class NameInputButton extends Button2 {
    final PvpNameScreen owner;

    @Override
    public final boolean onClick() {
        PvpNameScreen screen = this.owner;
        screen.inputDialog = new NameInputDialog(screen, GameManager.getMainActivity());
        screen.inputDialog.show();
        super.onClick();
        return false;
    }

    NameInputButton(PvpNameScreen owner, String image, float x, float y) {
        super(image, 104.0F, 65.0F);
        this.owner = owner;
    }
}
