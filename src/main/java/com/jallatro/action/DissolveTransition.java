/*
 * Shot effect timed by the actor's shot recharge time, with config start, end and count values
 * plus the actor's hit rate and attack; the actor and its gun share one target index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class DissolveTransition extends ShotEffect
{
    final ActionFactory2 owner;

    DissolveTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.DissolveConfig.startValue, ConfigTable.DissolveConfig.endValue, actor.data.getShotRechargeTime(), ConfigTable.DissolveConfig.count, actor.data.getHitRate(), actor.data.getAttack());
        owner = factory;
        addTarget(actor, ConfigTable.DissolveConfig.index);
        addTarget(actor.gun, ConfigTable.DissolveConfig.index);
    }
}
