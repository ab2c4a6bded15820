package com.jallatro.pvp;

import app.scene.Button2;

/**
 * The reward button in the PVP screen. While pressed, the award label is
 * hidden and the award overlay is fully opaque; clicking claims the reward
 * through the honor manager.
 */
final class ToggleButton extends Button2 {

    /** The PVP screen this button belongs to. */
    final PvpScreen menu;

    /**
     * Constructs the reward button; it is always placed at (145, 282).
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored
     * @param y     ignored
     */
    ToggleButton(PvpScreen menu, String label, float x, float y) {
        // The x and y arguments are ignored; the button always sits at (145, 282).
        super(label, 145.0f, 282.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        // The reward is claimed before the superclass click handling runs.
        PvpHonorManager.getInstance().claimReward();
        return super.onClick();
    }

    @Override
    public final void onPress() {
        super.onPress();
        // Hide the label and show the overlay while pressed.
        menu.awardLabel.setVisible(false);
        // 255 is full opacity; onCancel restores alpha 5, so the pair must stay in step.
        menu.awardButton.setAlpha(255);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        // Release: largely invisible (alpha 5) and restore label.
        menu.awardButton.setAlpha(5);
        menu.awardLabel.setVisible(true);
    }
}
