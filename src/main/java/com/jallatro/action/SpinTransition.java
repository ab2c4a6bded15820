/*
 * Shot effect timed by the actor's shot recharge time with config start, end and count. It passes
 * on the actor's hit rate and attack, and targets actor and gun at one index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class SpinTransition extends ShotEffect
{
    final ActionFactory2 owner;

    SpinTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.SpinConfig.startValue, ConfigTable.SpinConfig.endValue, actor.data.getShotRechargeTime(), ConfigTable.SpinConfig.count, actor.data.getHitRate(), actor.data.getAttack());
        owner = factory;
        addTarget(actor, ConfigTable.SpinConfig.index);
        addTarget(actor.gun, ConfigTable.SpinConfig.index);
    }
}
