/*
 * Player-tracking action that spans the actor's recharge time and repeats a config-defined number
 * of times. Both the actor and its gun are added as targets under one shared index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class RotateOutTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    RotateOutTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.RotateOutConfig.startValue, ConfigTable.RotateOutConfig.endValue, actor.data.getRechargeTime(), ConfigTable.RotateOutConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.CurtainConfig.index);
        addTarget(actor.gun, ConfigTable.CurtainConfig.index);
    }
}
