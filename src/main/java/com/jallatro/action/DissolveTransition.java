package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class DissolveTransition extends ShotEffect
{
    final ActionFactory2 owner;

    DissolveTransition(ActionFactory2 factory, Actor actor)
    {
        // Takes shot timing, range and speed from the recharge manager; only the id, value and
        // count come from the config.
        super(actor, ConfigTable.DissolveConfig.id, ConfigTable.DissolveConfig.value, actor.rechargeManager.getShotRechargeTime(), ConfigTable.DissolveConfig.times, actor.rechargeManager.getShotRange(), actor.rechargeManager.getShotSpeed());
        owner = factory;
        // Both actor and partner are tracked with the Dissolve mode.
        track(actor, ConfigTable.DissolveConfig.mode);
        track(actor.partner, ConfigTable.DissolveConfig.mode);
    }
}
