/*
 * Player-tracking action driven entirely by config values for start, end, duration and count. The
 * actor is used only as the tracked subject and as a target, together with its gun, at one index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class ScaleInTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    ScaleInTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.ScaleInConfig.startValue, ConfigTable.ScaleInConfig.endValue, ConfigTable.ScaleInConfig.duration, ConfigTable.ScaleInConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.ScaleInTrackConfig.index);
        addTarget(actor.gun, ConfigTable.ScaleInTrackConfig.index);
    }
}
