/*
 * Player-tracking action that lasts the actor's recharge time and repeats a fixed number of times
 * from config; the actor and its gun are registered under the same index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class FlipTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    FlipTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.FlipConfig.startValue, ConfigTable.FlipConfig.endValue, actor.data.getRechargeTime(), ConfigTable.FlipConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.SpinConfig.index);
        addTarget(actor.gun, ConfigTable.SpinConfig.index);
    }
}
