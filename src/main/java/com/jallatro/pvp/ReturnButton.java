package com.jallatro.pvp;

import app.scene.Button2;

/**
 * Button that closes the {@link PvpRuleDialog}.
 */
final class ReturnButton extends Button2 {

    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 64
     * @param y     ignored, always 3
     */
    ReturnButton(PvpScreen menu, String label, float x, float y) {
        // Position is fixed at (64, 3) regardless of the x and y arguments.
        super(label, 64.0f, 3.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        // Opens the shared rule dialog; the menu field is not used.
        PvpRuleDialog.getInstance().show();
        return super.onClick();
    }
}
