/*
 * A parachuting armed unit. The track constructor raises it 100 units and installs
 * DropBladeSequence, which lowers it until it has landed and finally flags it removed. height,
 * fallSpeed, landed and removed are package fields shared with BladeFall, BladeSink and
 * BladeRemove. bladeModel is the parachute child that those actions animate, hide and remove.
 */
package com.jallatro.ai;

import com.jallatro.path.AnimationTrack;
import com.jallatro.path.ActionNode;
import com.jallatro.sprite.Sprite3D;

import app.action.ActionSequence;
import app.action.Action;

public final class DropBlade extends ArmedUnit {

    Sprite3D bladeModel = null;
    private float gravityAccel = 0.2f;
    private float rotateStep = 0.001f;
    /**
     * 当前高度
     */
    float height = 0f;
    /**
     * 下落速度
     */
    float fallSpeed = 0.1f;
    /**
     * 是否已着陆
     */
    boolean landed = false;
    // Set once the parachute is gone (BladeRemove)
    boolean removed = false;
    private float spin = 0f;

    public DropBlade(UnitData data, AnimationTrack track) {
        super(data, track);
        this.height = 100.0f;
        // In jPCT the y axis points down, so -height moves the unit up. BladeFall then adds
        // fallSpeed to y and subtracts it from height, which keeps the position and height in
        // step.
        super.translate(0.0f, -this.height, 0.0f);
        this.landed = false;
        this.removed = false;
        super.setActionSequence(new DropBladeSequence(this));
        // 加载降落伞模型
        this.bladeModel = new Sprite3D("NewAi/JiangLuoSan.ser", "JiangLuoSan", 255, 255, false);
        super.addChild(this.bladeModel);
    }

    /**
     * This constructor sets a texture but installs no drop sequence, so height keeps its default
     * of 0.
     */
    public DropBlade(UnitData data, ActionNode actionNode) {
        super(data, actionNode);
        super.setTexture("qs01");
        this.bladeModel = new Sprite3D("NewAi/JiangLuoSan.ser", "JiangLuoSan", 255, 255, false);
        super.addChild(this.bladeModel);
    }

    @Override
    public final ActionSequence buildAction(boolean isRandom, int moveDirection) {
        return super.buildAction(isRandom, moveDirection);
    }

    @Override
    public final Action createAmazingAction() {
        super.createAmazingAction();
        PlayerAmazingAction action = new PlayerAmazingAction(this, 8, 0.0f, 0.92f, 1000, 1);
        action.addTarget(this, 7);
        action.addTarget(this.gun, 7);
        this.bladeModel.setVisibility(false);
        return action;
    }

    @Override
    public final void removeFromWorld() {
        // bladeModel is null after this, so nothing may reach the parachute through this unit
        // afterwards.
        super.removeFromWorld();
        this.bladeModel.removeFromWorld();
        this.bladeModel = null;
    }
}
