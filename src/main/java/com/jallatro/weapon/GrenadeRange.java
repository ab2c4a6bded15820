/*
 * Shows a pulsing blast-range sprite over a thrown grenade and detonates it when the animation
 * runs out. The first update starts the alarm sound. Every update moves the range sprite to the
 * grenade's center and advances its animation by 0.01. After about 93 updates it stops the sound,
 * removes both sprites and enqueues a ShouLei explosion with the range and damage fixed at
 * construction.
 */
package com.jallatro.weapon;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionEvent;

public final class GrenadeRange extends Action {

	final Grenade owner;
	Sprite3D rangeModel = null;
	float range = 0.0f;
	float damage = 0.0f;
	private boolean firstFrame = true;
	private float animTime = 0.0f;
	public GrenadeRange(Grenade g, Actor shooter){
		this.owner = g;
		this.rangeModel = new Sprite3D("Effect3D/ShouLeiRange.ser", "ShouLeiRange",
				255, 255, false);
		this.rangeModel.clearTranslation();
		this.rangeModel.setVisibility(false);
		
		this.range = Actor.getGrenadeRange();
		// Damage comes from the shooter and range from the shared Actor value; both are read once,
		// when the grenade is thrown.
		this.damage = shooter.getGrenadeDamage();
	}
	
	@Override
	public final void update(long timeStep, ActionEvent eventHandler) {
		if(firstFrame){
			this.firstFrame = false;
			MusicManager.playAlarm(22, -1);
		};
		this.rangeModel.setVisibility(true);
		this.rangeModel.clearTranslation();
		SimpleVector pos = this.owner.model
				.getTransformedCenter();
		this.rangeModel.translate(pos);
		this.rangeModel.animate(this.animTime);
		this.animTime += 0.01f;
		if(this.animTime > 0.92){
			MusicManager.stopEffect(22);
			MusicManager.loopAlarm(22, 0);
			this.animTime = 0.0f;
			this.rangeModel.removeFromWorld();
			this.owner.model.removeFromWorld();
			this.finish();
			GameManager.getPlayerState().stage.actionQueue.enqueue(
					new ExplosionEffect(ExplosionType.ShouLei, this.owner.model
							.getTransformedCenter(), this.range, this.damage));
		}
	}

}
