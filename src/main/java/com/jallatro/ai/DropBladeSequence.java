/*
 * Builds the DropBlade's entry script once, from the unit's constructor. Every step reads and
 * writes the same unit's fields, so BladeSink starts only after BladeFall has seen landed, and
 * BladeRemove runs last.
 */
package com.jallatro.ai;

import app.action.ActionSequence;

/**
 * 伞降单位的出场序列动作
 * <p>
 * 顺序: 下降 → 着陆动画 → 过渡动作 → {@link HealAction} → 结束回调
 */
public final class DropBladeSequence extends ActionSequence {

    final DropBlade owner;

    public DropBladeSequence(DropBlade droneBlade) {
        this.owner = droneBlade;
        super.add(new BladeFall(droneBlade));       // 下降
        super.add(new BladeSink(droneBlade));        // 着陆后播放动画
        // Drives index 21 on both the body and the gun, the same index BladeSink uses.
        PlayerTrackingAction trackingAction = new PlayerTrackingAction(droneBlade, 0.95f, 1.0f, 50, 1);
        trackingAction.addTarget(droneBlade, 21);
        trackingAction.addTarget(droneBlade.gun, 21);
        super.add(trackingAction);
        super.add(new HealAction(droneBlade));
        super.add(new BladeRemove(droneBlade));      // 移除降落伞
    }
}
