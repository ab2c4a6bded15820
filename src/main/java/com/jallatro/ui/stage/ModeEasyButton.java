/*
 * Easy difficulty tab for MissionSelectScreen: a click plays sound 50 and calls switchMode with 0;
 * the normal and hard tabs pass 1 and 2.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ModeEasyButton extends Button2 {
    final MissionSelectScreen screen;

    ModeEasyButton(MissionSelectScreen missionselectscreen, String s, float f, float f1) {
        super(s, 8F, 6F);
        screen = missionselectscreen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        screen.switchMode((byte)0);
        return true;
    }
}
