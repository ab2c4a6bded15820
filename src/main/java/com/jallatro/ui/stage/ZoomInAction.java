/*
 * Spreads owner.zoomDelta over three updates of the camera FOV. On the fourth update it unlocks
 * the cutscene camera, sets GameConfig.zoomLookFactor and finishes.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.Callback;
import com.jallatro.battle.CutsceneCamera;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class ZoomInAction extends Callback {
    final BattleScene owner;
    private int frames = 0;

    ZoomInAction(BattleScene owner) {
        this.owner = owner;
    }

    @Override
    public final void update(long deltaMs, ActionEvent event) {
        CutsceneCamera cutscene;
        // Each of the first three updates adds a third of zoomDelta: -0.6 from a FOV of 1.2 gives
        // 1.0, 0.8, then 0.6. With no camera, nothing is set.
        if (this.frames < 3) {
            this.frames++;
            cutscene = GameManager.getPlayerState().camera;
            float fov = 1.0F;
            if (GameManager.getPlayerState().camera.camera != null) {
                fov = GameManager.getPlayerState().camera.camera.getFOV();
            }
            fov += owner.zoomDelta / 3.0F;
            if (cutscene.camera != null) {
                cutscene.camera.setFOV(fov);
            }
        } else {
            cutscene = GameManager.getPlayerState().camera;
            cutscene.setLocked(false);
            // Ties the zoom look factor to the reciprocal of the zoom bar scale; a scale of 2
            // gives 0.5.
            GameConfig.zoomLookFactor = 1.0F / owner.player.scale;
            finish();
            super.update(deltaMs, event);
        }
    }
}
