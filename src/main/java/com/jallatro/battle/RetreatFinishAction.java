/*
 * Runs after RetreatAction's shake: it stops aiming on the controller reached through its owner,
 * then re-enables input on the battle scene, which has no null check.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.ui.stage.BattleScene;

final class RetreatFinishAction extends Callback {
	final RetreatAction owner;

    RetreatFinishAction(RetreatAction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.stopAim(false);
        var scene = (BattleScene)SceneManager.
                getInstance().getScene(2);
        scene.setEnabledRecursive(true);
    }
}
