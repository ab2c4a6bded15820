package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class ShakeTransition extends ShotEffect
{
    final ActionFactory2 owner;

    ShakeTransition(ActionFactory2 factory, Actor actor)
    {
        // Shot parameters come from the recharge manager, with the count from the Shake config.
        super(actor, ConfigTable.ShakeConfig.id, ConfigTable.ShakeConfig.value, actor.rechargeManager.getShotRechargeTime(), ConfigTable.ShakeConfig.times, actor.rechargeManager.getShotRange(), actor.rechargeManager.getShotSpeed());
        owner = factory;
        track(actor, ConfigTable.ShakeConfig.mode);
        // The partner uses the literal mode 2, not the Shake mode.
        track(actor.partner, 2);
    }
}
