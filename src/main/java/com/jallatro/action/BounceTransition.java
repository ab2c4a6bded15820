/*
 * Player-tracking action whose repeat count follows the actor's shot recharge time; it targets
 * both the actor and its gun.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class BounceTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    /**
     * Example: a shot recharge of 1000 and a config duration of 300 give (int)(1000 / 300 + 1) = 4
     * repeats.
     */
    BounceTransition(ActionFactory2 factory, Actor actor)
    {
        // 次数 = 总时长 / 间隔 + 1
        super(actor, ConfigTable.BounceConfig.startValue, ConfigTable.BounceConfig.endValue, ConfigTable.BounceConfig.duration, (int)(actor.data.getShotRechargeTime() / ConfigTable.BounceConfig.duration + 1L));
        owner = factory;
        addTarget(actor, ConfigTable.BounceConfig.index);
        addTarget(actor.gun, 2);
    }
}
