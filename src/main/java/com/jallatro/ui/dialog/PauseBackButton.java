/*
 * Pause-menu button that abandons the run. A click plays sound 50, reports the click with the
 * pause layer to analytics, then calls PauseScreen.giveUp, which hides the layer and changes
 * scene.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

/**
 * Pause screen back button
 */
final class PauseBackButton extends Button2 {

    final PauseScreen pauseScreen;

    PauseBackButton(final PauseScreen screen, final String id, final float x,
            final float y) {
        super(id, 84, 297);
        this.pauseScreen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        AnalyticsTracker.reportButtonClick(this, this.pauseScreen.getLayer());
        this.pauseScreen.giveUp();
        return true;
    }
}
