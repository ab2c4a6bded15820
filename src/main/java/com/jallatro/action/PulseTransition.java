/*
 * Player-tracking action timed by the actor's recharge time with a config repeat count. The actor
 * gets a config index, while the gun gets the fixed index 2.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class PulseTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    PulseTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.PulseConfig.startValue, ConfigTable.PulseConfig.endValue, actor.data.getRechargeTime(), ConfigTable.PulseConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.ShakeConfig.index);
        addTarget(actor.gun, 2);
    }
}
