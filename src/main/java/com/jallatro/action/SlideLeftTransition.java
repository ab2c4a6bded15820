package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class SlideLeftTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    SlideLeftTransition(ActionFactory2 factory, Actor actor)
    {
        // The interval is the actor's recharge time, read once when the transition is built.
        super(actor, ConfigTable.SlideLeftConfig.id, ConfigTable.SlideLeftConfig.value, actor.rechargeManager.getRechargeTime(), ConfigTable.SlideLeftConfig.times);
        owner = factory;
        // Both actor and partner are tracked with the Wipe mode.
        track(actor, ConfigTable.WipeConfig.mode);
        track(actor.partner, ConfigTable.WipeConfig.mode);
    }
}
