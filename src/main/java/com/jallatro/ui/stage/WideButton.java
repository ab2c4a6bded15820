/*
 * Button on ModeSelectPage that, when clicked, sets the player-state challenge flag and starts
 * transition 6; press and cancel give scale feedback.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.scene.Button2;
import com.jallatro.main.GameManager;

final class WideButton extends Button2
{
	final ModeSelectPage owner;
    
    WideButton(ModeSelectPage owner, String title, float x, float y)
    {
        super(title, 555.0f, 89.0f);
        this.owner = owner;
    }
    
    @Override
    public final boolean onClick()
    {
        // Turns shooting-range mode on before the transition, so the next page starts in it.
        GameManager.getPlayerState().setChallenge(true);
        this.owner.playTransition(6);
        return true;
    }
    
    @Override
    public final void onPress()
    {
        // Pressing scales the button to 0.95; onCancel restores 1.0 with the same 0.05 first
        // argument.
        ScaleTo pressed = new ScaleTo(0.05f, 0.95f, 0.95f);
        ActionRunner.getInstance().runAction(this, pressed);
    }
    
    @Override
    public final void onCancel()
    {
        ScaleTo released = new ScaleTo(0.05f, 1f, 1f);
        ActionRunner.getInstance().runAction(this, released);
    }
}
