package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

/**
 * Start button of the PVP screen: asks it to start a match.
 */
final class RefreshButton extends Button2 {

    /** The PVP screen this button belongs to. */
    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 609
     * @param y     ignored, always -13
     */
    RefreshButton(PvpScreen menu, String label, float x, float y) {
        // Position is fixed at (609, -13) regardless of the x and y arguments.
        super(label, 609.0f, -13.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        AnalyticsTracker.reportButtonClick(this, menu.getSceneId());
        MusicManager.playSoundThrottled(50);
        // Reports the click and plays the sound before starting, returning true without
        // super.onClick.
        menu.onStart();
        return true;
    }
}
