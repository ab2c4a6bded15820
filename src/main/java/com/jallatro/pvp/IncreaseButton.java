package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Right arrow button of the PVP screen's list.
 * Scrolls the list forward by one entry.
 */
final class IncreaseButton extends Button2 {

    /** The PVP screen this button belongs to. */
    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 760
     * @param y     ignored, always 40
     */
    IncreaseButton(PvpScreen menu, String label, float x, float y) {
        // Position is fixed at (760, 40) regardless of the x and y arguments.
        super(label, 760.0f, 40.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        // Scrolls to one index forward with 20 as the second argument; no upper bound is checked
        // here.
        menu.recordList.scrollTo(menu.recordList.getScrollIndex() + 1, 20);
        return true;
    }
}
