/*
 * Button at 795, 170 that moves toward the next track position. A click stops aiming, hides the
 * owner and resets its panels, and slides the camera with MoveRightCallback. It then runs a
 * CameraBase move on SceneRenderer.camera followed by MoveRightCompleteAction. Unlike the left
 * button, it does not reset the net config aim.
 */
package com.jallatro.ui.stage;

import android.util.Log;
import app.action.ActionRunner;
import app.action.Sequence;
import app.scene.Button2;
import com.threed.jpct.SimpleVector;
import com.jallatro.anim.ConfigTable;
import com.jallatro.audio.MusicManager;
import com.jallatro.battle.camera.CameraBase;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;

final class MoveRightButton extends Button2 {
    final BattleScene owner;

    MoveRightButton(BattleScene owner, String text, float x, float y) {
        super(text, 795.0F, 170.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        Log.e("TouchTest", "Right");
        MusicManager.playSoundThrottled(50);
        GameManager.getPlayerState().prepareMove();
        owner.setHidden(true);
        BattleScene.setPanelVisible(owner, true);
        BattleScene.resetPanels(owner);
        if (GameManager.getPlayerState().isAiming()) {
            GameManager.getPlayerState().stopAim(false);
        }

        MoveRightCallback callback = new MoveRightCallback(this);
        GameManager.getPlayerState().camera.slideCamera(0.2F, callback);
        // While this is set, the next completion action clears it instead of calling
        // onMoveComplete.
        this.owner.suppressReturn = true;

        SimpleVector itrateVec = GameManager.getNetConfig().getTrack().getNextPosition();
        // Rate is the distance from the next track point to the current vector over worldScale *
        // 1800; a distance of 1800 with worldScale 2 gives 0.5.
        float rate = GameManager.getNetConfig().getTrack().peekNext().distance(GameManager.getNetConfig().getTrack().getVector()) / (ConfigTable.worldScale * 1800.0F);
        CameraBase cameraMove = new CameraBase(rate, itrateVec, SceneRenderer.camera);
        MoveRightCompleteAction completeAction = new MoveRightCompleteAction(this);
        Sequence sequence = new Sequence(cameraMove, completeAction);
        ActionRunner.getInstance().runAction(this, sequence);
        GameManager.getPlayerState().startRun();
        MusicManager.playSoundThrottled(51);
        return true;
    }
}
