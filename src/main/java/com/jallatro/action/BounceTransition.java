package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PlayerTrackingAction;
import com.jallatro.anim.ConfigTable;

final class BounceTransition extends PlayerTrackingAction
{
    final ActionFactory2 owner;

    BounceTransition(ActionFactory2 factory, Actor actor)
    {
        // 次数 = 总时长 / 间隔 + 1
        super(actor, ConfigTable.BounceConfig.id, ConfigTable.BounceConfig.value, ConfigTable.BounceConfig.interval, (int)(actor.rechargeManager.getShotRechargeTime() / ConfigTable.BounceConfig.interval + 1L));
        owner = factory;
        track(actor, ConfigTable.BounceConfig.mode);
        // The partner uses the literal mode 2 rather than the Bounce mode.
        track(actor.partner, 2);
    }
}
