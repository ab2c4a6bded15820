/*
 * An armed unit with the "yiliaob" texture and its skill flag turned on. Each time it creates an
 * action, it logs the trigger and returns a SkillActionSequence built on itself. That sequence
 * plays the attack/damage sequence on this unit.
 */
package com.jallatro.ai;

import android.util.Log;

import com.jallatro.path.AnimationTrack;
import com.jallatro.path.ActionNode;

import app.action.Action;
import app.action.ActionSequence;

public final class SkillAction extends ArmedUnit {
	
	public SkillAction(UnitData data, AnimationTrack track) {
		super(data, track);
		super.setTexture("yiliaob");
		skillEnabled = true;
	}
	
	public SkillAction(UnitData data, ActionNode node) {
		super(data, node);
		super.setTexture("yiliaob");
		skillEnabled = true; 
	}
	
	@Override
	public final ActionSequence buildAction(boolean reset, int count) {
		// Only delegates to the parent, passing reset and count through unchanged.
		return super.buildAction(reset, count);
	}
	
	@Override
	public final Action createAction() {
		// Logged at error level on every skill trigger.
		Log.e("Skill", "技能触发");
		return new SkillActionSequence(this);
	}

}
