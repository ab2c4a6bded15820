/*
 * Last step of stage 3's orbit shot: it unpauses the battle clock paused by EnableControlAction
 * and unpauses the player state. It then places the camera behind the hero, sets the battle scene
 * mode as EndSequenceAction does, and ends the sequence.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;

final class RestoreControlAction extends Callback {
	final CutsceneCamera owner;

    RestoreControlAction(CutsceneCamera owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameManager.getPlayerState().clock.setPaused(false);
        GameManager.getPlayerState().setPaused(false);
        owner.followTarget(true);
        var battle = (BattleScene)SceneManager.getInstance().getScene(2);
        if(battle != null)
        {
            boolean animating = !GameManager.getPlayerState().stage.isPlayerDead();
            boolean showHUD = !GameManager.getPlayerState().stage.isPlayerAttacking();
            battle.setMode(animating, showHUD);
        }
        owner.endSequence(false);
    }
}
