/*
 * Player-tracking action whose start, end, duration and count all come from config, so only the
 * targets depend on the actor. The actor and its gun share one index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class RotateInTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    RotateInTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.RotateInConfig.startValue, ConfigTable.RotateInConfig.endValue, ConfigTable.RotateInConfig.duration, ConfigTable.RotateInConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.ScaleOutConfig.index);
        addTarget(actor.gun, ConfigTable.ScaleOutConfig.index);
    }
}
