/*
 * Player-tracking action that uses the actor's recharge time as its duration and takes its start,
 * end and repeat count from config. Both actor and gun are targeted at one shared index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class SlideRightTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    SlideRightTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.SlideRightConfig.startValue, ConfigTable.SlideRightConfig.endValue, actor.data.getRechargeTime(), ConfigTable.SlideRightConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.DissolveConfig.index);
        addTarget(actor.gun, ConfigTable.DissolveConfig.index);
    }
}
