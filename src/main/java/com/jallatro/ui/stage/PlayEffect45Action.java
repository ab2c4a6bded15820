/*
 * Callback step for an action Sequence. When run, it plays sound 45 through
 * MusicManager.playSoundThrottled and changes no scene node.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.audio.MusicManager;

/**
 * 播放 45 号音效
 */
final class PlayEffect45Action extends Callback {
    /**
     * run only plays sound 45.
     */
    final MainMenuScene baseScreen;

    PlayEffect45Action(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        MusicManager.playSoundThrottled(45);
    }
}
