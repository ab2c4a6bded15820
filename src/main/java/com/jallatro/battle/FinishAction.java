/*
 * Restores the normal view after an action: it shows the unit selector and resets the camera. If
 * still aiming, it also returns to the level FOV, goes back behind the hero, stops aiming, unhides
 * the battle scene, unpauses and releases the aim.
 */
package com.jallatro.battle;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;

final class FinishAction extends Callback {
	final BattleController owner;

    FinishAction(BattleController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.stage.unitSelector.setVisible(true);
        owner.resetCamera(true);
        if(owner.aiming)
        {
            owner.camera.setZoomedIn(false);
            owner.camera.followTarget(true);
            owner.stopAim(false);
            var scene = (BattleScene)SceneManager.getInstance()
                    .getScene(2);
            scene.setHidden(false);
            owner.setPaused(false);
            GameManager.getPlayerState().releaseAim();
        }
    }
}
