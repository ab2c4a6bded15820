/*
 * Callback step for an action Sequence. When run, it plays sound 44 through
 * MusicManager.playSoundThrottled and changes no scene node.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.audio.MusicManager;

/**
 * 播放 44 号音效
 */
final class PlayEffect44Action extends Callback {
    /**
     * run only plays sound 44.
     */
    final MainMenuScene baseScreen;

    PlayEffect44Action(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        MusicManager.playSoundThrottled(44);
    }
}
