/*
 * Queued 0.6 s into stage 0's intro. It moves the camera toward the track's current position with
 * CameraBase while lifting it 0.1, and both actions run in the camera's sequenceGroup, so a later
 * stopActions cancels them.
 */
package com.jallatro.battle;

import app.action.ActionRunner;
import app.action.Callback;
import com.threed.jpct.SimpleVector;
import com.jallatro.anim.ConfigTable;
import com.jallatro.battle.camera.CameraBase;
import com.jallatro.battle.camera.CameraMoveAction;
import com.jallatro.main.GameManager;

final class FocusAction extends Callback {
	final CutsceneCamera owner;

    FocusAction(CutsceneCamera owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        var mtx1 = GameManager.getNetConfig().getTrack().getCurrentPosition();
        // Travel time grows with the distance to the target
        float duration1 = GameManager.getNetConfig().getTrack().getVector().distance(GameManager.getNetConfig().getTransformedCenter());
        // The duration is the distance divided by 1500 times ConfigTable.scale, minus 0.1: a
        // distance of 3000 at scale 1 gives 2 - 0.1 = 1.9 s.
        duration1 /= 1500F * ConfigTable.scale;
        duration1 -= 0.1F;
        var action1 = new CameraBase(duration1, mtx1, owner.camera);
        var group1 = owner.sequenceGroup;
        ActionRunner.getInstance().runAction(group1, action1);
        
        var offset1 = new SimpleVector(0.0F, 0.1F, 0.0F);
        var action2 = new CameraMoveAction(duration1, offset1, owner.camera, true);
        var group2 = owner.sequenceGroup;
        ActionRunner.getInstance().runAction(group2, action2);
    }
}
