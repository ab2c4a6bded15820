/*
 * Callback that changes the game to scene 3; as the last step of UpgradeScreen.updateIndices, it
 * runs after the title has flipped back.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class StageAction extends Callback
{
	final UpgradeScreen owner;
    
    StageAction(UpgradeScreen owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        GameManager.getInstance().sceneManager.changeScene(3);
    }
}
