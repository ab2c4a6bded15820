/*
 * Tap target inside one MissionCard: a click plays sound 50 and asks the card's
 * MissionSelectScreen to move to that card's level.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class LevelButton2 extends Button2
{
    final MissionCard card;
    final MissionSelectScreen screen;

    LevelButton2(MissionCard missionCard, String text, float x, float y, MissionSelectScreen missionScreen)
    {
        super(text, 0.0F, 0.0F);

        card = missionCard;
        screen = missionScreen;
    }

    @Override
    public final boolean onClick()
    {
        MusicManager.playSoundThrottled(50);
        // card.screen and the screen field hold the same object, because MissionCard passes its
        // own screen to this constructor.
        card.screen.moveToMission(card.level);
        return true;
    }
}
