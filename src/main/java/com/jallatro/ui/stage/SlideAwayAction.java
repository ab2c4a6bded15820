/*
 * Full-page button placed behind a StageWorldPage's cards. A click moves MissionSelectScreen's
 * missionInfo and rightLock panels to x = 805 over 0.2, each keeping its current y.
 * StageEnterAction later puts both at 805 again and slides one back in to 520.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Translation;
import app.scene.Button2;

// Tapping empty map space slides both side panels off-screen.
final class SlideAwayAction extends Button2
{
    final StageWorldPage worldPage;
    final MissionSelectScreen screen;

    SlideAwayAction(StageWorldPage pageNode, String s, float f, float f1, MissionSelectScreen missionselectscreen)
    {
        super(s, 0.0F, 0.0F);

        worldPage = pageNode;
        screen = missionselectscreen;
    }

    @Override
    public final boolean onClick()
    {
        // Reaches the screen through worldPage.screen; StageWorldPage passes the same screen as
        // the constructor's last argument.
        ActionRunner.getInstance().runAction(worldPage.screen.missionInfo, new Translation(0.2F, 805F, worldPage.screen.missionInfo.getY()));
        ActionRunner.getInstance().runAction(worldPage.screen.rightLock, new Translation(0.2F, 805F, worldPage.screen.rightLock.getY()));
        return true;
    }
}
