/*
 * Button at 5, 170 that starts a move to the previous track position. A click stops aiming, hides
 * the owner and resets its panels, and slides the camera with MoveLeftCallback. It then runs a
 * CameraBase move followed by MoveLeftCompleteAction on this button.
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

final class MoveLeftButton extends Button2 {
    final BattleScene owner;

    MoveLeftButton(BattleScene owner, String text, float x, float y) {
        super(text, 5.0F, 170.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        Log.e("TouchTest", "MoveLeft");
        MusicManager.playSoundThrottled(50);
        GameManager.getPlayerState().prepareMove();
        owner.setHidden(true);
        BattleScene.setPanelVisible(owner, true);
        BattleScene.resetPanels(owner);

        MoveLeftCallback callback = new MoveLeftCallback(this);
        if (GameManager.getPlayerState().isAiming()) {
            GameManager.getPlayerState().stopAim(false);
        }
        GameManager.getNetConfig().resetAim();
        GameManager.getPlayerState().camera.slideCamera(0.2F, callback);
        // Set after the slide starts; a completion action that runs while it is set only clears it
        // instead of calling onMoveComplete.
        this.owner.suppressReturn = true;

        SimpleVector itrateVec = GameManager.getNetConfig().getTrack().getPreviousPosition();
        // Rate is the distance from the previous track point to the current vector over worldScale
        // * 1800: a distance of 900 with worldScale 1 gives 0.5.
        float rate = GameManager.getNetConfig().getTrack().peekPrevious().distance(GameManager.getNetConfig().getTrack().getVector()) / (ConfigTable.worldScale * 1800.0F);
        CameraBase cameraMove = new CameraBase(rate, itrateVec, GameManager.getPlayerState().camera.camera);
        MoveLeftCompleteAction completeAction = new MoveLeftCompleteAction(this);
        Sequence sequence = new Sequence(cameraMove, completeAction);
        ActionRunner.getInstance().runAction(this, sequence);
        GameManager.getPlayerState().startRun();
        MusicManager.playSoundThrottled(51);

        return true;
    }
}
