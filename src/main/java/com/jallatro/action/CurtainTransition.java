/*
 * Shot effect that runs over the actor's shot recharge time with a config repeat count, carries
 * the actor's hit rate and attack, and targets actor and gun at one shared index.
 */
package com.jallatro.action;

import com.jallatro.ai.Actor;
import com.jallatro.anim.ConfigTable;

final class CurtainTransition extends ShotEffect
{
    final ActionFactory2 owner;

    CurtainTransition(ActionFactory2 factory, Actor actor)
    {
        super(actor, ConfigTable.CurtainConfig.startValue, ConfigTable.CurtainConfig.endValue, actor.data.getShotRechargeTime(), ConfigTable.CurtainConfig.count, actor.data.getHitRate(), actor.data.getAttack());
        owner = factory;
        addTarget(actor, ConfigTable.CurtainConfig.index);
        addTarget(actor.gun, ConfigTable.CurtainConfig.index);
    }
}
