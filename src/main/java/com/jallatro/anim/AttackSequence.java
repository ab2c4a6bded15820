/*
 * A sequence with one AttackDamageAction step, which reads its unit from this sequence.
 */
package com.jallatro.anim;

import com.jallatro.ai.Actor;

import app.action.ActionSequence;

/**
 * (失血)受击动画
 */
public final class AttackSequence extends ActionSequence {

    Actor unit = new Actor();
    
    public AttackSequence(Actor unit) {
		this.unit = unit;
		// The unit must be assigned first, because the AttackDamageAction constructor reads
		// owner.unit to add its targets.
		super.add(new AttackDamageAction(this));
	}
}
