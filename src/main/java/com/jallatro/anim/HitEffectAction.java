/*
 * A HitSequence step lasting 1000 time units that animates the actor on channel 14 and its sprite
 * on channel 2. The sprite is hidden during the step once the actor is no longer alive. On finish
 * it queues an RpgRocket from the attacker's center toward the sequence's target, using the stored
 * distance and angle. It then shows the gun again and hides the sprite.
 */
package com.jallatro.anim;

import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;
import com.jallatro.weapon.RpgRocket;

/**
 * 攻击效果
 * 火箭弹攻击效果
 */
public final class HitEffectAction extends InterpolateAction {

	final HitSequence parent;
	Actor unit = null;
	Sprite3D view = null;

	public HitEffectAction(HitSequence s, Actor unit, Sprite3D obj) {
		super(0.0f, 1.0f, 1000, 1);
		parent = s;
		super.addTarget(unit, 14);
		super.addTarget(obj, 2);
		this.unit = unit;
		this.view = obj;
	}

	@Override
	public final void onStep() {
		super.onStep();
		if (!unit.isAlive()) {
			view.setVisibility(false);
		}
	}

	@Override
	public final void finish() {

		GameManager.getPlayerState().stage.actionQueue
				.enqueue(new RpgRocket(parent.unit.getTransformedCenter(), parent.targetPosition, parent.distance, parent.angle));

		unit.gun.setVisibility(true);
		view.setVisibility(false);
		super.finish();
	}
}
