/*
 * Shot effect over the actor's shot recharge time that carries the actor's hit rate and attack.
 * The actor takes a config index, while the gun takes the fixed index 2.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class ShakeTransition extends ShotEffect
{
    final ActionFactory2 owner;

    ShakeTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.ShakeConfig.startValue, ConfigTable.ShakeConfig.endValue, actor.data.getShotRechargeTime(), ConfigTable.ShakeConfig.count, actor.data.getHitRate(), actor.data.getAttack());
        owner = factory;
        addTarget(actor, ConfigTable.ShakeConfig.index);
        addTarget(actor.gun, 2);
    }
}
