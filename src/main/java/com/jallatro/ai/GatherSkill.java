/*
 * Armed unit that keeps the base action building and changes only its texture, gun model, sound
 * and skill flag.
 */
package com.jallatro.ai;

import com.jallatro.path.AnimationTrack;
import com.jallatro.audio.MusicManager;
import com.jallatro.path.ActionNode;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionSequence;

/**
 * 使用 "jujishou" 贴图、手持 gun 模型的武装单位。
 */
public final class GatherSkill extends ArmedUnit {

    public GatherSkill(UnitData data, AnimationTrack track) {
        super(data, track);
    }

    public GatherSkill(UnitData data, ActionNode actionNode) {
        super(data, actionNode);
        super.setTexture("jujishou");
    }

    @Override
    public final ActionSequence buildAction(boolean isRandom, int moveDirection) {
        return super.buildAction(isRandom, moveDirection);
    }

    /** 标记未就绪后调用基类 */
    @Override
    public final Action createAction() {
        // skillEnabled is cleared before the base builds the action, so it is already false while
        // that call runs.
        this.skillEnabled = false;
        return super.createAction();
    }

    @Override
    protected final void spawnAt() {
        // Both spawn methods reset the translation, place the unit and attach a freshly built,
        // textured gun. They differ only in the start point: moveCommand.start here, the track's
        // vector in spawnAtTarget.
        super.clearTranslation();
        super.translate(this.moveCommand.start);
        this.gun = new Sprite3D("NewAi/gun.ser", "gun", 255, 255, false);
        this.gun.setTexture("gun");
        super.addChild(this.gun);
    }

    @Override
    public final void vibrate() {
        // Plays sound 20 through the throttled player, the same id PatrolEnemy uses.
        MusicManager.playSoundThrottled(20);
    }

    @Override
    protected final void spawnAtTarget() {
        super.clearTranslation();
        super.translate(this.track.getVector());
        this.gun = new Sprite3D("NewAi/gun.ser", "gun", 255, 255, false);
        this.gun.setTexture("gun");
        super.addChild(this.gun);
    }
}
