/*
 * Go button on the mission screen: a click plays sound 50 and calls enterMission only when the
 * texture cache's requestState(16) returns true, and it reports the click as handled either way.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

final class StartStageButton extends Button2 {
    final MissionSelectScreen screen;

    StartStageButton(MissionSelectScreen missionselectscreen, String s, float f, float f1) {
        super(s, 805F, 402F);
        screen = missionselectscreen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        if(GameManager.getInstance().textureCache.requestState(16))
            screen.enterMission();
        return true;
    }
}
