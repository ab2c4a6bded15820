/*
 * Normal difficulty tab for MissionSelectScreen: a click plays sound 50 and calls switchMode with
 * 1; the easy and hard tabs pass 0 and 2.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ModeNormalButton extends Button2 {
    final MissionSelectScreen screen;

    ModeNormalButton(MissionSelectScreen missionselectscreen, String s, float f, float f1) {
        super(s, 147F, 6F);
        screen = missionselectscreen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        screen.switchMode((byte)1);
        return true;
    }
}
