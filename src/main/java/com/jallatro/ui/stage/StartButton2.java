/*
 * The main menu start button: a click plays sound 50, and only when the texture cache accepts
 * state 4 does it begin the menu's exit through updateIndices.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

final class StartButton2 extends Button2 {
    final MainMenuScene owner;

    StartButton2(final MainMenuScene owner, final String s, final float n, final float n2) {
        super(s, -10.0f, 8.0f);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        if (GameManager.getInstance().textureCache.requestState(4)) {
            this.owner.updateIndices();
        }
        // The click counts as handled even when the texture cache turns the request down.
        return true;
    }
}
