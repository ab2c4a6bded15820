/*
 * Hard difficulty tab for MissionSelectScreen: a click plays sound 50 and calls switchMode with 2;
 * the easy and normal tabs pass 0 and 1.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ModeHardButton extends Button2 {
    final MissionSelectScreen screen;

    ModeHardButton(MissionSelectScreen missionselectscreen, String s, float f, float f1) {
        super(s, 287F, 6F);
        screen = missionselectscreen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        screen.switchMode((byte)2);
        return true;
    }
}
