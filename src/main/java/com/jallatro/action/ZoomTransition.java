/*
 * Player-tracking action with a fixed config step duration whose repeat count grows with the
 * actor's recharge time; it targets the actor and its gun.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class ZoomTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    /**
     * Example: a recharge time of 900 and a config duration of 200 give (int)(900 / 200 + 1) = 5
     * repeats.
     */
    ZoomTransition(ActionFactory2 factory, Actor actor)
    {
        // 次数 = 总时长 / 间隔 + 1
        super(actor, ConfigTable.ZoomConfig.startValue, ConfigTable.ZoomConfig.endValue, ConfigTable.ZoomConfig.duration, (int)(actor.data.getRechargeTime() / ConfigTable.ZoomConfig.duration + 1L));
        owner = factory;
        addTarget(actor, ConfigTable.ZoomConfig.index);
        addTarget(actor.gun, ConfigTable.ZoomConfig.index);
    }
}
