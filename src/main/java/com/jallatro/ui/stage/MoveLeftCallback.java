/*
 * Runs when the camera slide ends: steps the net config left and stores the id of effect 14,
 * played with -1, in MusicManager.currentSoundId.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

final class MoveLeftCallback extends Callback {
    final MoveLeftButton owner;

    MoveLeftCallback(MoveLeftButton owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameManager.getNetConfig().stepLeft();
        MusicManager.currentSoundId = MusicManager.playEffect(14, -1);
    }
}
