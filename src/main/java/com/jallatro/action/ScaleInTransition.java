package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class ScaleInTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    ScaleInTransition(ActionFactory2 factory, Actor actor)
    {
        // Uses the fixed ScaleIn interval and count from the config table, unlike the variants
        // that take the recharge time.
        super(actor, ConfigTable.ScaleInConfig.id, ConfigTable.ScaleInConfig.value, ConfigTable.ScaleInConfig.interval, ConfigTable.ScaleInConfig.times);
        owner = factory;
        // The actor and its partner are both tracked with the same mode.
        track(actor, ConfigTable.ScaleInTrackConfig.mode);
        track(actor.partner, ConfigTable.ScaleInTrackConfig.mode);
    }
}
