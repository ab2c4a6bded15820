/*
 * Endless-mode button on ModeSelectPage: a tap defers to the page's onEndlessSelected, which
 * either shows an unlock dialog or starts transition 17, and then plays sound 50.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class EndlessModeButton extends Button2
{
    final ModeSelectPage page;

    EndlessModeButton(ModeSelectPage modeselectpage, String s, float f, float f1)
    {
        super(s, 224F, 89F);
        page = modeselectpage;
    }

    @Override
    public final boolean onClick()
    {
        page.onEndlessSelected();
        MusicManager.playSoundThrottled(50);
        return true;
    }

    @Override
    public final void onPress()
    {
        // Shrinks the button to 95% over 0.05 as press feedback; onCancel scales it back to 1.
        ActionRunner.getInstance().runAction(this, new ScaleTo(0.05F, 0.95F, 0.95F));
    }

    @Override
    public final void onCancel()
    {
        ActionRunner.getInstance().runAction(this, new ScaleTo(0.05F, 1.0F, 1.0F));
    }
}
