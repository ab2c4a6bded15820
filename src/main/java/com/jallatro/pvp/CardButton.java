package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.ui.dialog.PvpNameScreen;

/**
 * Button that reports the click and opens a new {@link PvpNameScreen}.
 */
final class CardButton extends Button2 {

    /** The PVP screen this button belongs to. */
    final PvpScreen menu;

    /**
     * Constructs the button; it is always placed at (56, -26).
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored
     * @param y     ignored
     */
    CardButton(PvpScreen menu, String label, float x, float y) {
        // The x and y arguments are ignored; the position is fixed at (56, -26).
        super(label, 56.0f, -26.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        AnalyticsTracker.reportButtonClick(this, menu.getSceneId());
        MusicManager.playSoundThrottled(50);
        // A fresh screen is built on every click; nothing here keeps a reference to it.
        new PvpNameScreen().show();
        return true;
    }
}
