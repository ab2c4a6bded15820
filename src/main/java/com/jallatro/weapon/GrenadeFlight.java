/*
 * Moves a grenade sprite on each update from origin toward target along an arc, in one of three
 * GrenadeMode styles. Each mode adds 0.04 to progress per update and places the sprite at
 * origin+(target-origin)*progress. It then adds accumulated vertical, horizontal and depth offsets
 * and a small spin. Normal mode ends with a ShouLei explosion, Sky mode with an Rpg explosion, and
 * Default mode only finishes. The first update records the clock time, which only Sky mode reads.
 */
package com.jallatro.weapon;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;

import app.action.Action;
import app.action.ActionEvent;

public final class GrenadeFlight extends Action {

	final Grenade owner;

	private SimpleVector target = null;
	private SimpleVector origin = null;
	private GrenadeMode mode = GrenadeMode.Default;

	/**
	 * Counts updates; only its first value matters, because that is when the start time is
	 * captured.
	 */
	private int stage = 0;	
	private long startTime = 0, currentTime = 0, elapsed = 0;
	private float progress = 0.0f;
	/**
	 * At 0.04 per update, progress passes 1.0 after about 25 to 26 updates, which ends the flight.
	 */
	private final float step = 0.04F;

	private float vertical = 0.0f, horizontal = 0.0f, depth = 0.0f;
	private final float skyHorizontalStep = 3.5f, horizontalStep = 0.14f;
	private final float depthStep = 0.6f, depthSpeed = 0.06f;
	private final double skyLimit = 6.0 ,fallSpeed = 5.0f;
	
	public GrenadeFlight(Grenade g, SimpleVector origin, SimpleVector target,
			GrenadeMode gm){
		this.owner = g;
		this.origin = origin;
		this.target = target;
		this.mode = gm;
	}
	
	public GrenadeFlight(Grenade g, SimpleVector origin, SimpleVector target){
		this.owner = g;
		this.origin = origin;
		this.target = target;
	}
	
	@Override
	public final void update(long timeStep, ActionEvent eventHandler) {
		
		this.stage++;
		if(this.stage == 1){
			this.startTime = GameManager.getPlayerState().clock.getTotalTime();
		}
		currentTime = GameManager.getPlayerState().clock.getTotalTime();
		this.elapsed = currentTime - startTime;	//	time since the first update
		switch(this.mode){
		case Normal:
			this.progress += this.step;
			// This is the base point on the straight line; the accumulated offsets are added on
			// top after the sprite is reset to it.
			SimpleVector delta = this.target.calcSub(this.origin);
			delta.scalarMul(this.progress);
			double yDistance = Math.abs(this.target.y - this.origin.y);

			SimpleVector pos = origin.calcAdd(delta);
			float distance = origin.distance(target);
			// If the base point would pass the target, it is clamped there and progress is set to
			// 2.0, which ends the flight below on this same update.
			if (origin.distance(pos) > distance)
			{
				progress = 2.0f;
				pos = target;
			}
			owner.model.clearTranslation();
			owner.model.translate(pos);
			
			float targetHeight = target.y;
			
			int devMode = 2;
			// Targets with |y| above 200 use the larger steps, 3.5 sideways and 0.6 depth per
			// update, instead of 0.14 and 0.06.
			if(Math.abs(target.y) > 200){
				devMode = 1;
			}else{
				devMode = 2;
			}
			
			// Vertical grows by 4 per update while progress is below 0.3 (about 8 updates, roughly
			// 32 in all) and holds until 0.5. It then falls by 2.4 per update until
			// yDistance+vertical reaches -1, when it is set to the target's y. Translating by
			// -vertical raises the sprite, since jPCT's y axis points down.
			if(this.progress < 0.3F){	//	rising
				this.vertical += 3.999999910593033;
			}else{
				if(this.progress < 0.5F){
					
				}else{
					if(yDistance + this.vertical > -1){
						this.vertical -= 2.3999999463558197;
					}else{
						this.vertical = targetHeight;
					}
				}
			}
			switch(devMode){
			case 1:
				this.horizontal += this.skyHorizontalStep;
				this.depth -= this.depthStep;		
				break;
			case 2:
				this.horizontal += this.horizontalStep;
				this.depth -= this.depthSpeed;	
				break;
			}
			
			this.owner.model.rotateAxis(this.owner.model.getYAxis(),
					(float)Math.toRadians(-2));
			this.owner.model.translate(this.horizontal, -this.vertical, this.depth);
			if(this.progress > 1.0F){
				this.horizontal = 0;
				this.depth = 0;
				this.owner.model.removeFromWorld();
				// The blast is placed at the sprite's center as last translated, using the shared
				// grenade range and the player config's grenade damage.
				GameManager.getPlayerState().stage.actionQueue.enqueue(
						new ExplosionEffect(ExplosionType.ShouLei, this.owner.model.getTransformedCenter(),
								Actor.getGrenadeRange(),
								GameManager.getNetConfig().getGrenadeDamage()));
				this.finish();
			}
			break;
		case Default:

			this.progress += this.step;
			SimpleVector delta2 = this.target.calcSub(this.origin);
			delta2.scalarMul(this.progress);
			double yDistance2 = Math.abs(this.target.y - this.origin.y);
			
			SimpleVector pos2 = origin.calcAdd(delta2);
			owner.model.clearTranslation();
			owner.model.translate(pos2);
			
			// When the descent bottoms out, Default mode snaps vertical to the player's center
			// height rather than the target's.
			float targetHeight2 = GameManager.getNetConfig().getTransformedCenter().y;
			
			if(this.progress < 0.3F){	//	rising
				this.vertical += 3.999999910593033;
			}else{
				if(this.progress < 0.5F){
					
				}else{
					if(yDistance2 + this.vertical > -1){
						this.vertical -= 2.6399999409914017;
					}else{
						this.vertical = targetHeight2;
					}
				}
			}
			this.horizontal += this.horizontalStep;
			this.depth -= this.depthSpeed;
			this.owner.model.rotateAxis(this.owner.model.getYAxis(),
					(float)Math.toRadians(-2));
			this.owner.model.translate(this.horizontal, -this.vertical, this.depth);
			if(this.progress > 1.0F){
				this.horizontal = 0;
				this.depth = 0;
				this.finish();
			}
			break;
		case Sky:
			
			this.progress += this.step;
			SimpleVector delta3 = this.target.calcSub(this.origin);
			delta3.scalarMul(this.progress);
			// Sky mode checks for completion before moving, so the explosion uses the sprite's
			// position from the previous update.
			if(this.progress > 1.0F){
				this.horizontal = 0;
				this.depth = 0;
				SimpleVector centerPos = this.owner.model.getTransformedCenter();
				GameManager.getPlayerState().stage.actionQueue.enqueue(
							new ExplosionEffect(ExplosionType.Rpg, centerPos, Actor.getGrenadeRange(),
									GameManager.getNetConfig().getGrenadeDamage()));
				this.owner.model.removeFromWorld();
				this.finish();

			}
			SimpleVector pos3 = this.origin.calcAdd(delta3);

			this.owner.model.clearTranslation();
			this.owner.model.translate(pos3);
			
			
			// The Sky arc is timed by clock rather than progress. It rises 4 per update until 135
			// clock units after the first update, then falls 4.8 until 230. After that it forces
			// progress to 2.0, so the next update explodes.
			if(this.elapsed < 135){
				this.vertical += 3.999999910593033;
			}else if(this.elapsed < 230){
				this.vertical -= 4.799999892711639;
			}else{
				this.progress = 2.0F;
			}
			
			// Sky mode drifts 0.7 sideways and 0.3 along positive z per update.
			this.horizontal += this.skyHorizontalStep * 0.2f;
			this.depth += 0.29999998F;
			
			this.owner.model.rotateAxis(this.owner.model.getYAxis(),
					(float)Math.toRadians(-2));
			this.owner.model.translate(this.horizontal, -this.vertical, this.depth);
			
			break;
		}
		
	}
}
