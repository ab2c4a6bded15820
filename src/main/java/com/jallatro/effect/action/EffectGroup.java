/*
 * Adds a ShieldEffect moving from caster to target, then a BloodEffect on the target, to one
 * sequence; both read these fields.
 */
package com.jallatro.effect.action;

import app.action.ActionSequence;
import com.jallatro.ai.Actor;

public final class EffectGroup extends ActionSequence
{
    Actor caster;
    Actor target;

    public EffectGroup(Actor from, Actor to)
    {
        super();
        caster = new Actor();
        target = new Actor();
        caster = from;
        target = to;
        super.add(new ShieldEffect(this));
        super.add(new BloodEffect(this));
    }
}
