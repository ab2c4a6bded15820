/*
 * Pause-menu button that resumes play. A click plays sound 50 and calls PauseScreen.resume2, which
 * hides the pause layer and clears the player's paused flag.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Pause screen continue button
 */
final class PauseContinueButton extends Button2 {

    final PauseScreen pauseScreen;

    PauseContinueButton(final PauseScreen screen, final String id,
            final float x,
            final float y) {
        super(id, 365, 297);
        this.pauseScreen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.pauseScreen.resume2();
        return true;
    }
}
