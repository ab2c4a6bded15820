/*
 * Re-enables input on the battle scene only when the scene exists and the guide is not in
 * close-up; otherwise input is left as it is. The body is the same as PromptRetryAction.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.stage.BattleScene;

final class PromptAction extends Callback {
	final BattleController owner;

    PromptAction(BattleController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        BattleScene scene = (BattleScene)SceneManager.
                getInstance().getScene(2);
        if(scene != null && !GuideController.getInstance().closeUp)
            scene.setEnabledRecursive(true);
    }
}
