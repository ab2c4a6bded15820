/*
 * Steps the camera FOV by owner.zoomDelta over three updates. It then unlocks the cutscene camera
 * and sets SceneRenderer's camera to the level's field of view.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.Callback;
import com.jallatro.battle.CutsceneCamera;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;

final class ZoomOutAction extends Callback {
    final BattleScene owner;
    private int frames = 0;

    ZoomOutAction(BattleScene owner) {
        this.owner = owner;
    }

    @Override
    public final void update(long deltaMs, ActionEvent event) {
        CutsceneCamera cutscene;
        // Each of the first three updates adds a third of zoomDelta: 0.6 from a FOV of 0.6 gives
        // 0.8, 1.0, then 1.2.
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
            cutscene = GameManager.getPlayerState().camera;
            // This writes SceneRenderer.camera, not the camera stepped above, with the level
            // logic's field of view.
            SceneRenderer.camera.setFOV(GameManager.getPlayerState().stage.levelLogic.getFieldOfView());
            finish();
            super.update(deltaMs, event);
        }
    }
}
