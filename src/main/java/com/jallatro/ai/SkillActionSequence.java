/*
 * A sequence whose only step is an AttackSequence built on the given skill unit.
 */
package com.jallatro.ai;

import com.jallatro.anim.AttackSequence;

import app.action.ActionSequence;

public final class SkillActionSequence extends ActionSequence {
	final SkillAction skill;
	public SkillActionSequence(SkillAction skill) {
		super();
		this.skill = skill;
		super.add(new AttackSequence(this.skill));
	}
}
