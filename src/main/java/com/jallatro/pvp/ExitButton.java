package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

/**
 * Upgrade button of the product panel. Raises the honor production level through the screen.
 */
final class ExitButton extends Button2 {

    /** The PVP screen this button belongs to. */
    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 263
     * @param y     ignored, always 58
     */
    ExitButton(PvpScreen menu, String label, float x, float y) {
        // Position is fixed at (263, 58) regardless of the x and y arguments.
        super(label, 263.0f, 58.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        AnalyticsTracker.reportButtonClick(this, menu.getSceneId());
        MusicManager.playSoundThrottled(50);
        // The screen upgrades the level and then redraws the product panel.
        PvpScreen.upgradeHonor(menu);
        return true;
    }
}
