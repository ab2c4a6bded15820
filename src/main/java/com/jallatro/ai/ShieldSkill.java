/*
 * Armed unit that keeps a hidden shieldModel child and answers createAction with a ShieldSequence
 * that throws that model.
 */
package com.jallatro.ai;

import android.util.Log;

import com.jallatro.path.AnimationTrack;
import com.jallatro.path.ActionNode;
import com.jallatro.main.SceneRenderer;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionSequence;

/**
 * 携带手雷模型的单位。
 * <p>
 * 技能触发时执行 {@link ShieldSequence}。
 */
public final class ShieldSkill extends ArmedUnit {

    Sprite3D shieldModel;

    public ShieldSkill(UnitData data, AnimationTrack track) {
        super(data, track);
        this.shieldModel = new Sprite3D("Prop/ShouLei.ser", "ShouLei", 255, 255, false);
        super.addChild(this.shieldModel);
        this.shieldModel.setVisibility(false);
        // Both constructors attach the hidden model first and then enable the skill.
        this.skillEnabled = true;
    }

    public ShieldSkill(UnitData data, ActionNode actionNode) {
        super(data, actionNode);
        this.shieldModel = new Sprite3D("Prop/ShouLei.ser", "ShouLei", 255, 255, false);
        super.addChild(this.shieldModel);
        this.shieldModel.setVisibility(false);
        this.skillEnabled = true;
    }

    @Override
    public final ActionSequence buildAction(boolean isRandom, int moveDirection) {
        return super.buildAction(isRandom, moveDirection);
    }

    /** 创建技能动作链 */
    @Override
    public final Action createAction() {
        Log.e("Skill", "技能触发");
        // Each call builds a new ShieldSequence, so the throw's start and end points are taken at
        // the moment of the call.
        return new ShieldSequence(this);
    }

    @Override
    public final void removeFromWorld() {
        // This override does not call the base removal. It takes the body, the gun and shieldModel
        // out of SceneRenderer.world directly.
        SceneRenderer.world.removeObject(this);
        SceneRenderer.world.removeObject(this.gun);
        SceneRenderer.world.removeObject(this.shieldModel);
    }
}
