/*
 * Single-step sequence that sends the owner's shieldModel through AimSequence from the owner's
 * chest position to the net config's center. Both points are taken when the sequence is built.
 */
package com.jallatro.ai;

import com.jallatro.anim.AimSequence;
import com.jallatro.main.GameManager;

import app.action.Action;
import app.action.ActionSequence;

/**
 * 技能执行流程
 */
public final class ShieldSequence extends ActionSequence {

    final ShieldSkill owner;

    /**
     * 以手雷模型从单位的投掷点飞向目标。
     */
    public ShieldSequence(ShieldSkill shieldSkill) {
        this.owner = shieldSkill;
        super.add((Action) new AimSequence(shieldSkill, shieldSkill.shieldModel, shieldSkill.getChestPosition(), GameManager.getNetConfig().getTransformedCenter()));
    }
}
