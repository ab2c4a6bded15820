/*
 * Callback step for an action Sequence. When run, it plays sound 46 through
 * MusicManager.playSoundThrottled and changes no scene node.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.audio.MusicManager;

/** 播放 46 号音效 */
final class PlayEffect46Action extends Callback {
    /**
     * run only plays sound 46.
     */
    final MainMenuScene baseScreen;

    PlayEffect46Action(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {
        MusicManager.playSoundThrottled(46);
    }
}
