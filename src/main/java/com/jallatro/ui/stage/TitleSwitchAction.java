/*
 * Callback that sets ModeSelectPage's back-button title by mode: 3 gives "base_title", 4 gives
 * "MS_Title", and any other mode leaves the text unchanged.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import app.scene.TextNode;

final class TitleSwitchAction extends Callback
{
	final int mode;
	final ModeSelectPage owner;
    
    TitleSwitchAction(ModeSelectPage owner, int mode)
    {
        super();
        this.owner = owner;
        this.mode = mode;
    }
    
    @Override
    public final void run()
    {
        if (this.mode == 3)
        {
            // The title node is fetched at run time, so backButton must exist when the callback
            // runs.
            TextNode title = this.owner.backButton.getTitle();
            title.setText("base_title");
        }
        else if (this.mode == 4)
        {
            TextNode title = this.owner.backButton.getTitle();
            title.setText("MS_Title");
        }
    }
}
