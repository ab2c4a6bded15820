/*
 * A destructible prop placed either on an animation track or at the start of an action node's
 * first command. Its health starts at the unit data's cost. Both direct damage and collisions
 * apply a rolled damage value. Once health is zero or less, it queues a ShouLei explosion at its
 * center and detaches itself from the scene world. Every removal path first checks that the object
 * is still in the world.
 */
package com.jallatro.ai;

import com.threed.jpct.CollisionEvent;
import com.jallatro.effect.action.GlowEffect;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.ActionNode;
import com.jallatro.path.AnimationTrack;
import com.jallatro.weapon.ExplosionEffect;
import com.jallatro.weapon.ExplosionType;

public final class PropObject extends SimpleUnit {
	float timer = 0;
	public PropObject(UnitData data, AnimationTrack track) {
		super("Prop/YouTong.ser", "dao-ju", 0xff, 0xff, true);
		this.data = data;
		// Health is seeded from the data's cost, so the cost value sets how much rolled damage the
		// prop absorbs before exploding.
		super.setHp(this.data.getCost());
		this.track = track;
		// Clearing first makes the translation absolute, so the prop sits exactly on the track's
		// current vector instead of being offset from an earlier position.
		super.clearTranslation();
		super.translate(this.track.getVector());
		super.faceTarget(track.getCurrentPosition(), 0);}

	public PropObject(UnitData data, ActionNode node) {
		super("Prop/YouTong.ser", "dao-ju", 0xff, 0xff, true);
		this.data = data;
		super.setHp(this.data.getCost());
		this.actionNode = node;
		// The node's next command supplies both the spawn point (start) and the facing direction
		// (end).
		this.moveCommand = this.actionNode.nextCommand(this.moveCommand);
		super.clearTranslation();
		super.translate(this.moveCommand.start);
		super.faceTarget(this.moveCommand.end, 0);
	}
	
	@Override
	public final void takeDamage(float fDeltaTime) {
		// The argument is ignored; the current weapon damage is applied instead.
		super.takeDamage((float) GameManager.getGameState().getLevelHelper().rollDamage());
		// A zero-or-less health check fires the explosion with the prop's grenade damage at its
		// transformed center.
		if (getHp() <= 0) {
			GameManager.getPlayerState().stage.actionQueue
			.enqueue(new ExplosionEffect(ExplosionType.ShouLei, getTransformedCenter(), 50f, getGrenadeDamage()));
			// The name lookup guards removeObject so the prop is only detached while the world
			// still holds it.
			if (SceneRenderer.world.getObjectByName(this.getName()) != null) {
				SceneRenderer.world.removeObject(PropObject.this);
			}
		}
	}

	@Override
	public final void onCollision(CollisionEvent event) {
		// The glow is queued at the first contact point before the damage is applied, so every hit
		// shows an effect whether or not it destroys the prop.
		GameManager.getPlayerState().stage.actionQueue
				.enqueue(new GlowEffect(event.getFirstContact()));
		// A collision applies the base damage, then performs the zero-health check.
		super.takeDamage((float)(GameManager.getGameState().getLevelHelper().rollDamage()));
		
		if (getHp() <= 0) {
			GameManager.getPlayerState().stage.actionQueue
					.enqueue(new ExplosionEffect(ExplosionType.ShouLei, getTransformedCenter(), 50f, getGrenadeDamage()));
			if (SceneRenderer.world.getObjectByName(this.getName()) != null) {
				SceneRenderer.world.removeObject(PropObject.this);
			}
		}
	}

	@Override
	public final void removeFromWorld(){
		// Uses the same name lookup as the damage paths, so calling this after the prop was
		// already detached does nothing.
		if (SceneRenderer.world.getObjectByName(this.getName()) != null) {
			SceneRenderer.world.removeObject(PropObject.this);
		}
	}
}
