package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class ScaleOutTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    ScaleOutTransition(ActionFactory2 factory, Actor actor)
    {
        // Interval and count both come from the ScaleOut config, not from the actor's recharge
        // manager.
        super(actor, ConfigTable.ScaleOutConfig.id, ConfigTable.ScaleOutConfig.value, ConfigTable.ScaleOutConfig.interval, ConfigTable.ScaleOutConfig.times);
        owner = factory;
        // The actor and its partner are tracked alike with the ScaleOut mode.
        track(actor, ConfigTable.ScaleOutConfig.mode);
        track(actor.partner, ConfigTable.ScaleOutConfig.mode);
    }
}
