package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Back button of the PVP screen; calls {@link PvpScreen#slideIn()}, which leaves for the mode select page.
 */
final class StartButton extends Button2 {

    /** The PVP screen this button belongs to. */
    final PvpScreen menu;

    /**
     * Constructs the start button; it is always placed at (0, 7).
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored
     * @param y     ignored
     */
    StartButton(PvpScreen menu, String label, float x, float y) {
        // The x and y arguments are ignored; the button always sits at (0, 7).
        super(label, 0.0f, 7.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        // Returns true after starting the exit slide, without calling super.onClick.
        menu.slideIn();
        return true;
    }
}
