/*
 * Builds a one-step sequence that animates a shooter and its gun with a tracking action ahead of
 * the shot. The unit type picks which shot config supplies the start, end, duration and index
 * values, and the tracking action is then added to this sequence.
 */
package com.jallatro.action;

import app.action.ActionSequence;
import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.ai.UnitType;
import com.jallatro.anim.ConfigTable;

import java.util.Objects;

public final class DelayedShotGroup extends ActionSequence {

    Actor unit = new Actor();

    /**
     * 构造方法
     *
     * @param actor 射击单位
     * @param hitTiming   时点
     */
    public DelayedShotGroup(Actor actor, long hitTiming) {
        unit = actor;
        if (!Objects.equals(actor.data.getType(), UnitType.TuJi)) {
            // The last argument is hitTiming divided by the config duration plus one, truncated:
            // hitTiming 1000 with duration 300 gives 3 + 1 = 4.
            PlayerTrackingAction action = new PlayerTrackingAction(Objects.requireNonNull(unit), ConfigTable.normalShot.startValue, ConfigTable.normalShot.endValue, ConfigTable.normalShot.duration, (int) (hitTiming / ConfigTable.normalShot.duration + 1));
            action.addTarget(actor, ConfigTable.normalShot.index);
            action.addTarget(actor.gun, ConfigTable.normalShot.index);
            super.add(action);
        } else {
            PlayerTrackingAction action = new PlayerTrackingAction(Objects.requireNonNull(unit), ConfigTable.tuJiShot.startValue, ConfigTable.tuJiShot.endValue, ConfigTable.tuJiShot.duration, (int) (hitTiming / ConfigTable.tuJiShot.duration + 1));
            action.addTarget(actor, ConfigTable.tuJiShot.index);
            // In this branch the gun uses the fixed index 2 rather than the config index.
            action.addTarget(actor.gun, 2);
            super.add(action);
        }
    }
}
