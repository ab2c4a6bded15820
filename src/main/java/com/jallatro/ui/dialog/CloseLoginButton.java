/*
 * Login panel button that plays sound 50 and calls claimToday, which pays any reward due today and
 * then pauses the panel.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;

final class CloseLoginButton extends app.scene.Button2 {
    final DailyLoginPanel panel;

    CloseLoginButton(DailyLoginPanel handler, String resource, float x, float y) {
        // The button is always placed at (709, 16); the x and y arguments are not used.
        super(resource, 709.0f, 16.0f);
        panel = handler;
    }


    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        panel.claimToday();
        return true;
    }
}
