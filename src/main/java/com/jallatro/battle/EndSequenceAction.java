/*
 * Ends an intro: it resets the FOV, places the camera behind the hero, sets the battle scene to
 * animate unless the hero is dead and to show the HUD unless attacking, then calls endSequence.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;

final class EndSequenceAction extends Callback {
	final CutsceneCamera owner;

    EndSequenceAction(CutsceneCamera owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.camera.setFOVtoDefault();
        owner.followTarget(true);
        var battle = (BattleScene)SceneManager.getInstance().getScene(2);
        // The mode update is skipped when scene 2 is absent, but endSequence still runs.
        if(battle != null)
        {
            boolean animating = !GameManager.getPlayerState().stage.isPlayerDead();
            boolean showHUD = !GameManager.getPlayerState().stage.isPlayerAttacking();
            battle.setMode(animating, showHUD);
        }
        owner.endSequence(false);
    }
}
