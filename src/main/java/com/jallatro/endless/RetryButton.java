/*
 * Retry button of the endless result screen: a click plays a throttled sound, starts texture cache
 * initialisation when low-memory mode is off, then updates the indices through
 * EndlessResultScreen.
 */
package com.jallatro.endless;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class RetryButton extends Button2 {
    final EndlessResultScreen owner;

    RetryButton(EndlessResultScreen owner, String name, float x, float y) {
        super(name, 471.0f, 289.0f);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        // The texture cache is released only when lowMemoryMode is false.
        if (!GameConfig.lowMemoryMode) {
            GameManager.getInstance().textureCache.startInit();
        }
        EndlessResultScreen.updateIndices();
        return true;
    }
}
