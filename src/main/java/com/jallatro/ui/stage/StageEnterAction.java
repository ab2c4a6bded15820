/*
 * Callback that lays out MissionSelectScreen's side panels and go button for currentMission. It
 * resets both panels to full alpha at x = 805, reads the mission's star state using the game
 * state's map index, and then branches. A locked mission (-2) refreshes the locks, slides
 * rightLock in and keeps the go button at 805. Any other state calls showMissionInfo, slides
 * missionInfo in and moves the go button to 609. Each branch ends the go button's Sequence with a
 * callback that re-enables it.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.Translation;
import app.action.Sequence;
import com.jallatro.main.GameManager;

// Shows the side panel that matches the state of the selected mission.
final class StageEnterAction extends Callback
{
    final MissionSelectScreen screen;

    StageEnterAction(MissionSelectScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void run()
    {
        // Reset both side panels to full opacity and park them off-screen.
        screen.rightLock.setAlpha(255);
        screen.missionInfo.setAlpha(255);
        screen.rightLock.setX(805F);
        screen.missionInfo.setX(805F);

        // Slide panels back in.
        Translation slideIn = new Translation(0.2F, 520F, screen.missionInfo.getY());

        byte mode = GameManager.getGameState().getMapIndex();
        int result = GameManager.getGameState().getStarAt(mode, screen.currentMission);

        // As in MissionCard, -2 means locked; -1 and any star mask both take the open branch.
        if(result == -2)
        {
            // Mission locked.
            screen.refreshLocks();

            ActionRunner.getInstance().runAction(screen.goButton, new Sequence(new Translation(0.2F, 805F, screen.goButton.getY()), new ShowLockedStageAction(this)));
            ActionRunner.getInstance().runAction(screen.rightLock, slideIn);
        } else
        {
            MissionSelectScreen.showMissionInfo(screen);

            ActionRunner.getInstance().runAction(screen.goButton, new Sequence(new Translation(0.2F, 609F, screen.goButton.getY()), new ShowOpenStageAction(this)));
            ActionRunner.getInstance().runAction(screen.missionInfo, slideIn);
        }
    }
}
