/*
 * Armed unit with a JiQiang gun whose shots take their values from ConfigTable.machineGun and
 * whose special action hides the scene. buildAction adjusts firing and lastPosition and then hands
 * off to the base shot sequence. The muzzle position is read from the gun mesh, so spawnAt or
 * spawnAtTarget must have created the gun first.
 */
package com.jallatro.ai;

import android.util.Log;

import com.threed.jpct.SimpleVector;
import com.jallatro.anim.ConfigTable;
import com.jallatro.path.AnimationTrack;
import com.jallatro.audio.MusicManager;
import com.jallatro.path.ActionNode;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionSequence;

public final class MachineGunSkill extends ArmedUnit {

    /**
     * Cleared in buildAction on a keyframe of weight 0, and set there whenever the counter is
     * nonzero.
     */
    public boolean firing = false;
    private SimpleVector lastPosition = null;
    private int burstCount = 0;

    public MachineGunSkill(UnitData data, AnimationTrack track) {
        super(data, track);
    }

    public MachineGunSkill(UnitData data, ActionNode actionNode) {
        super(data, actionNode);
        super.setTexture("jiqiangb");
    }

    /**
     * Builds a SpeedAction from the machineGun start, end, duration and count plus
     * ConfigTable.shotDelay. It drives machineGun.index on the body and index 1 on the gun.
     */
    @Override
    public final Action createShotAction(boolean isDelayed) {
        if (isDelayed) {
            SpeedAction action = new SpeedAction(this, ConfigTable.machineGun.startValue, ConfigTable.machineGun.endValue
                    , ConfigTable.machineGun.duration, ConfigTable.machineGun.count, ConfigTable.shotDelay);
            action.addTarget(this, ConfigTable.machineGun.index);
            action.addTarget(this.gun, 1);
            return action;
        }
        SpeedAction action = new SpeedAction(this, ConfigTable.machineGun.startValue, ConfigTable.machineGun.endValue
                , ConfigTable.machineGun.duration, ConfigTable.machineGun.count, ConfigTable.shotDelay);
        action.addTarget(this, ConfigTable.machineGun.index);
        action.addTarget(this.gun, 1);
        return action;
    }

    @Override
    public final ActionSequence buildAction(boolean isRandom, int moveDirection) {
        ActionSequence sequence = new ActionSequence();
        // A keyframe with start action 0 clears firing. An alerted unit (nonzero counter) clears
        // its last position and forces a random command build.
        if (this.track.getFrame().getWeight() == 0) {
            this.firing = false;
        }

        boolean wasFiring = this.firing;
        int count = this.getCounter();
        // Order matters: firing is cleared above before this check, so an alerted unit ends with
        // firing true even on a weight-0 frame.
        if (count != 0) {
            this.onSpawn();
            this.firing = true;
            isRandom = true;
        }
        // The base shot sequence becomes the only entry of a new sequence.
        sequence.add((Action) super.buildShotSequence(isRandom, moveDirection));
        return sequence;
    }

    @Override
    public final Action createAction() {
        Log.e("Skill", "技能触发");
        return super.createAction();
    }

    @Override
    public final Action createAmazingAction() {
        if (this.effect != null) {
            this.effect.removeFromWorld();
        }
        // Unlike DropBlade, this does not call the base createAmazingAction. It returns a
        // HideSceneAction on index 7.
        HideSceneAction hideAction = new HideSceneAction(this, 7, 0.0f, 0.92f, 1000, 1);
        return hideAction;
    }

    @Override
    protected final void spawnAt() {
        super.clearTranslation();
        super.translate(this.moveCommand.start);
        // The gun here is the JiQiang model with no extra texture call, unlike GatherSkill's gun.
        this.gun = new Sprite3D("NewAi/JiQiang.ser", "JiQiang", 255, 255, false);
        super.addChild(this.gun);
    }

    @Override
    public final void vibrate() {
        MusicManager.playSoundThrottled(18);
    }

    @Override
    public final void onDeath() {

    }

    @Override
    protected final void spawnAtTarget() {
        super.clearTranslation();
        super.translate(this.track.getVector());
        this.gun = new Sprite3D("NewAi/JiQiang.ser", "JiQiang", 255, 255, false);
        super.addChild(this.gun);
    }

    @Override
    public final ActionSequence createTrackingSequence() {
        ActionSequence sequence = new ActionSequence();
        // A single tracking step that drives index 19 on the body but index 2 on the gun.
        PlayerTrackingAction action = new PlayerTrackingAction(this, 0.0f, 0.95f, 1000, 2);
        action.addTarget(this, 19);
        action.addTarget(this.gun, 2);
        sequence.add(action);
        return sequence;
    }

    @Override
    public final SimpleVector getMuzzlePosition() {
        // Returns the world-space position of the first vertex of polygon 619 in the gun mesh. It
        // therefore depends on the JiQiang model's polygon order and on gun already existing.
        return this.gun.getPolygonManager().getTransformedVertex(619, 0);
    }

    @Override
    public final void onSpawn() {

        // buildAction calls this whenever the counter is nonzero, so lastPosition is dropped
        // before each alerted build.
        this.lastPosition = null;
    }
}
