package com.jallatro.pvp;

import app.scene.Button2;
import app.scene.Rect2;
import com.jallatro.audio.MusicManager;

/**
 * Left arrow button of the PVP screen's list.
 * Scrolls the list back by one entry.
 */
final class DecreaseButton extends Button2 {

    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 40
     * @param y     ignored, always 40
     */
    DecreaseButton(PvpScreen menu, String label, float x, float y) {
        // Position is fixed at (40, 40) regardless of the x and y arguments.
        super(label, 40.0f, 40.0f);
        this.menu = menu;
    }

    @Override
    public final void updateTransform(Rect2 rect) {
        // Adds nothing to the superclass behaviour.
        super.updateTransform(rect);
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        // Scrolls to one index back with 20 as the second argument; no lower bound is checked
        // here.
        menu.recordList.scrollTo(menu.recordList.getScrollIndex() - 1, 20);
        return true;
    }
}
