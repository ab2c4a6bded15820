/*
 * Holds the attack state that later steps read: the start point, the target point, the distance,
 * the angle, the attacker and its sprite. createHitAction records this state and then returns a
 * new four-step sequence: heal, aim transition, hit effect, support. The steps are added to that
 * new sequence, not to this one; this object is passed to AimTransition and HitEffectAction, and
 * HitEffectAction reads its fields when it finishes.
 */
package com.jallatro.anim;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.ai.HealAction;
import com.jallatro.ai.SupportAction;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionSequence;

/**
 * 攻击的一个连续动画效果
 */
public final class HitSequence extends ActionSequence {

	/** 开始的点 **/
	SimpleVector startPosition = null;
	/** 终点 **/
	SimpleVector targetPosition = null;
	/** 发动攻击的单位 **/
	Actor unit = null;
	/** 攻击时使用的精灵 **/
	Sprite3D view = null;
	/** 角度 **/
	float angle = 0;
	/** 距离 **/
	float distance = 0;

	public HitSequence() {
		super();
	}

	/**
	 * 将攻击还原成一个动作的几个连接状态
	 * 
	 * @param actor
	 * @param unit
	 */
	public final Action createHitAction(final Actor actor, final Sprite3D unit) {
		this.unit = actor;
		this.view = unit;		
		//记录开始的点
		startPosition = this.unit.getTransformedCenter();
		//记录终点
		targetPosition = GameManager.getNetConfig().getTransformedCenter();
		distance = Actor.getGrenadeRange();
		angle = this.unit.getGrenadeDamage();
		// Step order matters: HitEffectAction reads targetPosition, distance and angle, so they
		// must be set before the sequence runs.
		ActionSequence sequence = new ActionSequence();
		sequence.add(new HealAction(actor));

		sequence.add(new AimTransition(this, actor, unit));

		sequence.add(new HitEffectAction(this, actor, unit));

		sequence.add(new SupportAction(actor));

		return sequence;
	}
}
