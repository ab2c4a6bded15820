/*
 * Sets the battle scene's mode from the controller's own stage: it animates unless the hero is
 * dead and shows the HUD unless the hero is attacking. Nothing happens when scene 2 is absent.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.ui.stage.BattleScene;

final class UpdateHudAction extends Callback {
	final BattleController owner;

    UpdateHudAction(BattleController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        var battle = (BattleScene)SceneManager.getInstance().getScene(2);
        if(battle != null)
        {
            boolean animating = !owner.stage.isPlayerDead();
            boolean showHUD = !owner.stage.isPlayerAttacking();
            battle.setMode(animating, showHUD);
        }
    }
}
