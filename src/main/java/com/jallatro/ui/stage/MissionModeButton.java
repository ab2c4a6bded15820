/*
 * Mission-mode button on ModeSelectPage: a tap calls the page's updateIndices, which runs
 * transition 4 (title flip and buttons sliding out), then plays sound 50; press and cancel scale
 * it to 95% and back over 0.05.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class MissionModeButton extends Button2
{
    final ModeSelectPage page;

    MissionModeButton(ModeSelectPage modeselectpage, String s, float f, float f1)
    {
        super(s, 63F, 57F);
        page = modeselectpage;
    }

    @Override
    public final boolean onClick()
    {
    	page.updateIndices();
        MusicManager.playSoundThrottled(50);
        return true;
    }

    @Override
    public final void onPress()
    {
        ActionRunner.getInstance().runAction(this, new ScaleTo(0.05F, 0.95F, 0.95F));
    }

    @Override
    public final void onCancel()
    {
        ActionRunner.getInstance().runAction(this, new ScaleTo(0.05F, 1.0F, 1.0F));
    }
}
