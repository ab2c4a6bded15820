/*
 * Runs after BeginAction's camera shake: re-enables input on the battle scene at index 2 and
 * clears the controller's locked flag that BeginAction set.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.ui.stage.BattleScene;

final class BeginFinishAction extends Callback {
	final BeginAction owner;

    BeginFinishAction(BeginAction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        var scene = (BattleScene)SceneManager.
                getInstance().getScene(2);
        scene.setEnabledRecursive(true);
        owner.owner.locked = false;
    }
}
