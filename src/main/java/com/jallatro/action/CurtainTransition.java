package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class CurtainTransition extends ShotEffect
{
    final ActionFactory2 owner;

    CurtainTransition(ActionFactory2 factory, Actor actor)
    {
        // Shot recharge time, range and speed are taken once from the recharge manager, with the
        // count from the Curtain config.
        super(actor, ConfigTable.CurtainConfig.id, ConfigTable.CurtainConfig.value, actor.rechargeManager.getShotRechargeTime(), ConfigTable.CurtainConfig.times, actor.rechargeManager.getShotRange(), actor.rechargeManager.getShotSpeed());
        owner = factory;
        // Both actor and partner are tracked with the Curtain mode.
        track(actor, ConfigTable.CurtainConfig.mode);
        track(actor.partner, ConfigTable.CurtainConfig.mode);
    }
}
