package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class SpinTransition extends ShotEffect
{
    final ActionFactory2 owner;

    SpinTransition(ActionFactory2 factory, Actor actor)
    {
        // Range and speed come from the recharge manager at construction time.
        super(actor, ConfigTable.SpinConfig.id, ConfigTable.SpinConfig.value, actor.rechargeManager.getShotRechargeTime(), ConfigTable.SpinConfig.times, actor.rechargeManager.getShotRange(), actor.rechargeManager.getShotSpeed());
        owner = factory;
        // Both actor and partner are tracked with the Spin mode.
        track(actor, ConfigTable.SpinConfig.mode);
        track(actor.partner, ConfigTable.SpinConfig.mode);
    }
}
