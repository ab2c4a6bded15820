/*
 * Shot effect spanning the actor's shot recharge time and carrying the actor's hit rate and
 * attack. The actor and its gun are both targets, sharing a single config index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class WipeTransition extends ShotEffect
{
    final ActionFactory2 owner;

    WipeTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.WipeConfig.startValue, ConfigTable.WipeConfig.endValue, actor.data.getShotRechargeTime(), ConfigTable.WipeConfig.count, actor.data.getHitRate(), actor.data.getAttack());
        owner = factory;
        addTarget(actor, ConfigTable.WipeConfig.index);
        addTarget(actor.gun, ConfigTable.WipeConfig.index);
    }
}
