/*
 * Tab button that plays sound 50 and calls MissionSelectScreen.onLockButton(0) on a click;
 * ModeTabButtonTwo does the same but passes 1.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

// First tab button.
final class ModeTabButtonOne extends Button2 {
    final MissionSelectScreen screen;

    ModeTabButtonOne(MissionSelectScreen missionselectscreen, String s, float f, float f1) {
        super(s, 65F, 57F);
        screen = missionselectscreen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        screen.onLockButton(0);
        return true;
    }
}
