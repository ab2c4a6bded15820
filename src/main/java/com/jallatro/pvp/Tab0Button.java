package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

/**
 * Tab button that switches the PVP screen to tab 0.
 */
final class Tab0Button extends Button2 {

    /** The PVP screen this button belongs to. */
    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 169
     * @param y     ignored, always -11
     */
    Tab0Button(PvpScreen menu, String label, float x, float y) {
        // Position is fixed at (169, -11) regardless of the x and y arguments.
        super(label, 169.0f, -11.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        AnalyticsTracker.reportButtonClick(this, menu.getSceneId());
        MusicManager.playSoundThrottled(50);
        // Reports the click before switching, so the report uses the screen's current report id.
        menu.switchTab(0);
        return true;
    }
}
