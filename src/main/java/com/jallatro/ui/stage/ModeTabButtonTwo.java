/*
 * Tab button that plays sound 50 and calls MissionSelectScreen.onLockButton(1) on a click;
 * ModeTabButtonOne does the same but passes 0.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

// Second tab button.
final class ModeTabButtonTwo extends Button2 {
    final MissionSelectScreen screen;

    ModeTabButtonTwo(MissionSelectScreen missionselectscreen, String s, float f, float f1) {
        super(s, 65F, 57F);
        screen = missionselectscreen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        screen.onLockButton(1);
        return true;
    }
}
