/*
 * Player-tracking action lasting the actor's recharge time with a config repeat count. The actor
 * and its gun are registered as targets under one index taken from config.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class SlideLeftTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    SlideLeftTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.SlideLeftConfig.startValue, ConfigTable.SlideLeftConfig.endValue, actor.data.getRechargeTime(), ConfigTable.SlideLeftConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.WipeConfig.index);
        addTarget(actor.gun, ConfigTable.WipeConfig.index);
    }
}
