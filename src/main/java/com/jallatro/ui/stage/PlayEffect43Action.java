/*
 * Callback step for an action Sequence. When run, it plays sound 43 through
 * MusicManager.playSoundThrottled and changes no scene node.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.audio.MusicManager;

/**
 * 播放 43 号音效
 */
final class PlayEffect43Action extends Callback {
    /**
     * run only plays sound 43.
     */
    final MainMenuScene baseScreen;

    PlayEffect43Action(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        MusicManager.playSoundThrottled(43);
    }
}
