/*
 * OK button for LevelUpDialog: a click plays sound 50 through the throttled player, pauses the
 * owning dialog and returns true.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class LevelUpOkButton extends Button2
{
    final LevelUpDialog owner;

    LevelUpOkButton(LevelUpDialog owner, String name, float x, float y)
    {
        super(name, 455F, 345F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick()
    {
        MusicManager.playSoundThrottled(50);
        owner.pause();
        return true;
    }
}
