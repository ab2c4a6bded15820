/*
 * Callback that asks the global scene manager to change to the scene whose number is the index
 * given at construction; for example, index 3 changes to scene 3.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class ChannelAction extends Callback
{
	final ModeSelectPage owner;
    final int index;
    
    ChannelAction(ModeSelectPage owner, int index)
    {
        super();
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void run()
    {
        GameManager.getInstance().sceneManager.changeScene(this.index);
    }
}
