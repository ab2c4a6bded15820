package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class SlideRightTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    SlideRightTransition(ActionFactory2 factory, Actor actor)
    {
        // The interval is the recharge time, fixed at construction, so later recharge changes do
        // not reach this instance.
        super(actor, ConfigTable.SlideRightConfig.id, ConfigTable.SlideRightConfig.value, actor.rechargeManager.getRechargeTime(), ConfigTable.SlideRightConfig.times);
        owner = factory;
        // Both actor and partner are tracked with the Dissolve mode.
        track(actor, ConfigTable.DissolveConfig.mode);
        track(actor.partner, ConfigTable.DissolveConfig.mode);
    }
}
