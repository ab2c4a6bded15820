package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class WipeTransition extends ShotEffect
{
    final ActionFactory2 owner;

    WipeTransition(ActionFactory2 factory, Actor actor)
    {
        // Shot recharge time, range and speed are all read from the actor's recharge manager when
        // the effect is built.
        super(actor, ConfigTable.WipeConfig.id, ConfigTable.WipeConfig.value, actor.rechargeManager.getShotRechargeTime(), ConfigTable.WipeConfig.times, actor.rechargeManager.getShotRange(), actor.rechargeManager.getShotSpeed());
        owner = factory;
        // Both actor and partner are tracked with the Wipe mode.
        track(actor, ConfigTable.WipeConfig.mode);
        track(actor.partner, ConfigTable.WipeConfig.mode);
    }
}
