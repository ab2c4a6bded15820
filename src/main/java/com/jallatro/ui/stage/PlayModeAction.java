/*
 * Callback that, when run, sets the text of ModeSelectPage's back-button title node to
 * "PlayMode_Title". It reads backButton at run time, not at construction.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import app.scene.TextNode;

final class PlayModeAction extends Callback
{
	final ModeSelectPage owner;
    
    PlayModeAction(ModeSelectPage owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        TextNode title = this.owner.backButton.getTitle();
        title.setText("PlayMode_Title");
    }
}
