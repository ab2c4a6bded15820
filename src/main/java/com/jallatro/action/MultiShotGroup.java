/*
 * Builds a sequence of totalValue shot effects of one kind, chosen by the shot mode. Each effect
 * gets this group as its owner, plus the caller's penetration and armor.
 */
package com.jallatro.action;

import app.action.Action;
import app.action.ActionSequence;
import com.jallatro.ai.Actor;

/**
 * 多段射击序列
 * */
public final class MultiShotGroup extends ActionSequence {

    /**
     * 构造最终射击序列
     *
     * @param actor      射手
     * @param mode       出枪模式
     * @param totalValue 射击次数
     */
    public final ActionSequence buildShots(Actor actor, ShotMode mode, long hitTiming, int totalValue, float aimHitChance,
                                           float aimChance, float penetration, float armor) {
        ActionSequence sequence = new ActionSequence();
        // Runs totalValue times, so a count of zero or less returns an empty sequence, and 3 gives
        // three effects of the same mode.
        for (int i = 1; i <= totalValue; i++) {
            Action action = new Action();
            switch (mode) {
                // Every mode passes the fixed values 700, 75 and 50 to its shot class for timing
                // and the two chances.
                case SquatLeft -> action = new SquatLeftShot(this, actor, 700, 75, 50, penetration, armor);
                case SquatRight -> action = new SquatRightShot(this, actor, 700, 75, 50, penetration, armor);
                case SquatDirect -> action = new SquatDirectShot(this, actor, 700, 75, 50, penetration, armor);
                case StandDirect -> action = new StandDirectShot(this, actor, 700, 75, 50, penetration, armor);
                case TuJiStand -> action = new TuJiStandShot(this, actor, 700, 75, 50, penetration, armor);
                default -> {
                }
            }  // end of switch (mode)
            sequence.add(action);
        }  // end of for
        return sequence;
    }
}
