/*
 * Player-tracking action whose timing and range are fixed by config and do not depend on actor
 * stats. The actor and its gun are both targeted at the same config index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class ScaleOutTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    ScaleOutTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.ScaleOutConfig.startValue, ConfigTable.ScaleOutConfig.endValue, ConfigTable.ScaleOutConfig.duration, ConfigTable.ScaleOutConfig.count);
        owner = factory;
        addTarget(actor, ConfigTable.ScaleOutConfig.index);
        addTarget(actor.gun, ConfigTable.ScaleOutConfig.index);
    }
}
