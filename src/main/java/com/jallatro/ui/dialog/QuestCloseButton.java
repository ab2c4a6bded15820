/*
 * Close button of the quest screen. A click plays sound 50 and calls QuestScreen.pause, which runs
 * the hide animation before the layer actually closes.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Quest screen close button
 */
final class QuestCloseButton extends Button2 {

    final QuestScreen screen;

    QuestCloseButton(final QuestScreen screen,
            final String id,
            final float x, final float y) {
        super(id, 709, 16);
        this.screen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.screen.pause();
        return true;
    }

}
