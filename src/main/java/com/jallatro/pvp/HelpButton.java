package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

/**
 * Button that collects the idle honor through the honor manager.
 */
final class HelpButton extends Button2 {

    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 258
     * @param y     ignored, always 20
     */
    HelpButton(PvpScreen menu, String label, float x, float y) {
        // Position is fixed at (258, 20) regardless of the x and y arguments.
        super(label, 258.0f, 20.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        AnalyticsTracker.reportButtonClick(this, menu.getSceneId());
        MusicManager.playSoundThrottled(50);
        // Collects the idle honor on the screen's player; returns true without super.onClick.
        menu.player.collectIdleHonor();
        return true;
    }
}
