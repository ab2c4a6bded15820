package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class PulseTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    PulseTransition(ActionFactory2 factory, Actor actor)
    {
        // The interval is the actor's recharge time, while the count comes from the Pulse config.
        super(actor, ConfigTable.PulseConfig.id, ConfigTable.PulseConfig.value, actor.rechargeManager.getRechargeTime(), ConfigTable.PulseConfig.times);
        owner = factory;
        // The actor uses the Shake mode; the partner uses the literal mode 2.
        track(actor, ConfigTable.ShakeConfig.mode);
        track(actor.partner, 2);
    }
}
