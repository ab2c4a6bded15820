/*
 * Applies one blast of area damage to the player and to nearby units, then plays a fading
 * explosion sprite until its timer runs out. The constructor loads the sprite for the
 * ExplosionType and places it at the blast position. The first update does all damage, scoring and
 * the sound, guarded by damageDone. Later updates only advance the timer, animate the sprite and
 * fade it. When the timer passes the type's end point, finish removes the sprite from the world
 * before the base sequence finishes. Grenade and rocket actions create these effects and enqueue
 * them on the stage's action queue.
 */
package com.jallatro.weapon;

import android.util.Log;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.ai.BlindageProp;
import com.jallatro.ai.SimpleUnit;
import com.jallatro.ai.UnitType;
import com.jallatro.anim.ActionFactory;
import com.jallatro.audio.MusicManager;
import com.jallatro.battle.BattleController;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;
import com.jallatro.tools.FloatInterpolator;
import com.jallatro.tools.MathUtil;
import com.jallatro.ui.stage.BattleScene;

import app.action.ActionEvent;
import app.action.ActionSequence;
import app.scene.SceneManager;

public final class ExplosionEffect extends ActionSequence{

	ExplosionType type = null;
	private boolean damageDone = false;	//	damage is applied on the first update only
	/**
	 * Drives the animation frame and fade; its value is read once per update after the damage
	 * step, and each type ends at its own threshold.
	 */
	private FloatInterpolator timer = new FloatInterpolator(MathUtil
			.getInstance(), 0.0f, 1.0f, 100, 1);
	public float range = 60.0f;
	public float damage = 20.0f;
	Sprite3D model = null;				//	Use To Show the Effect
	SimpleVector scratchVector=null;

	SimpleVector position = null;

	public boolean active = false;
	/*--------------Graphics-----------------*/
	public ExplosionEffect(ExplosionType type, SimpleVector position, float range, float damage){
		// The sprite is picked by type and placed at the blast position; the position reference is
		// kept and measured against during the damage step.
		this.type = type;
		switch(this.type){
		case ShouLei:
			this.model = Sprite3D.load("Prop/baozha.ser", "baozha",
							255, 255, false);
			this.model.setBillboarding(true);
			
					
					this.model.setBillboarding(true);
					this.model.resetScale(0.3f);
			break;
		case Rpg:
			this.model = Sprite3D.load("Prop/NewBaoZha.ser", "NewBaoZha", 255, 255, false);
			this.model.setBillboarding(true);
					
					this.model.setBillboarding(true);
					this.model.resetScale(0.3f);
			break;
		default:
			break;
		}
		this.model.clearTranslation();
		this.model.translate(position);


		this.position = position;
		this.range = range;
		this.damage = damage;

	}


	@Override
	public final void update(long timeStep, ActionEvent eventHandler) {
		// This block runs only on the first update: damage, scoring and the sound happen then,
		// even though the sprite keeps animating for many more updates.
		if (!this.damageDone){
			Log.v("SX", "bOnce");
			MusicManager.playSoundThrottled(21);
			GameManager.getPlayerState().stage.checkUnitsAt(this.position);
			
			// Uses strict straight-line distance to the player's center: with range 60, a blast
			// 59.9 away hits and one exactly 60 away does not.
			if(this.position.distance(GameManager.getNetConfig().getTransformedCenter())<range){
				//	the player's blindage, if any, is hit as well as the player
				BattleController battle = GameManager.getPlayerState();
				float hit = this.damage;
				BlindageProp blindage = battle.stage.findNearbyBlindage(GameManager.getNetConfig());
				if(blindage != null && blindage.getHp() > 0.0f){
					// Blindage takes damage only while its hp is above zero; the float damage is
					// truncated first, so 20.7 becomes 20.0, and the player still takes the
					// truncated hit afterwards.
					blindage.takeDamage((float)(int)hit);
				}
				GameManager.getNetConfig().takeDamage((int)hit);
				((BattleScene)SceneManager.getInstance().getScene(2)).scrollBackground((int)hit);
				GameManager.getPlayerState().addDecoys(position, 0, damage, range);
				Log.v("SX", "playerHP--"+GameManager.getNetConfig().getHp());
			}
			// Each stage unit inside the same strict range test is handled in list order.
			for(Actor actor: GameManager.getPlayerState().stage.units){
				SimpleVector sv = actor.getTransformedCenter();
				if(position.distance(sv)<range){
					Log.v("SX", "Des.distance(sv)--"+position.distance(sv)+"--Range--"+range);
					// In endless mode, Dun units pass their bonus to checkCondition and take no
					// damage.
					if(GameManager.getPlayerState().isEndless() && actor.data.getType() == UnitType.Dun)
					{
						GameManager.getPlayerState().checkCondition(actor.data.getBonus());
					}
					else
					{
						// Alive is read before damage, so that only a kill made by this blast is
						// scored below.
						boolean alive = actor.getHp() > 0;
						if(alive){
							Log.v("SX", "aiHP--"+actor.getHp()+"--subHP--"+this.damage);
							actor.takeDamage(this.damage);
						}
						// SimpleUnit deaths are never scored here, nor an actor that was dead before this
						// blast.
						if(alive && actor.getHp()<=0 && !(actor instanceof SimpleUnit)){
							if(!actor.isProtected()){
								GameManager.getGameData().deathCount++;
							}
							Log.e("DFDF","YouTong");
							if(!actor.killedByExplosion){
								GameManager.getGameData().oneShotKills++;
								actor.killedByExplosion = true;
								actor.killed = !actor.isProtected();
							}
							GameManager.getGameData().addBonus(actor.data.getMorale());
							GameManager.getGameData().addBonus(0);
							// If markTaskProgress returns true, the loop stops: units later in the
							// list take no damage from this blast, and this unit gets no death
							// action.
							if (actor.markTaskProgress(false))
								break;
							actor.setActionSequence(ActionFactory.createBehavior(actor).createAction(13));
						}
					}
				}
			}
		this.damageDone = true;
		}
		// The base sequence update runs on every call, before the timer advances.
		super.update(timeStep, eventHandler);
		float animateTime = this.timer.next();
		switch(this.type){
		case ShouLei:
			// ShouLei animates below 0.1 and above 0.15 and leaves the sprite unchanged between
			// them; alpha is 20*(0.5-t), so at t=0.3 it is 4, and from 0.5 on it clamps to 0.
			if(animateTime<0.1){
				this.model.animate(animateTime);
			}else if(animateTime>0.15f){
				int alpha = (int)(20*(0.5-animateTime));
				if(alpha<0) alpha = 0;
				this.model.setTransparency(alpha);
				this.model.animate(animateTime);
			}
			
			if(animateTime>0.5){
				this.model.setTransparency(0);
				this.finish();
			}
			break;
		case Rpg:	
			// Rpg alpha is 40*(1-t), for example 16 at t=0.6; at exactly 0.5 neither branch runs,
			// and the effect ends once t reaches 0.8.
			if(animateTime<0.5){
				this.model.animate(animateTime);
			}else if(animateTime>0.5){
				int alpha = (int)(40*(1-animateTime));
				if(alpha<0) alpha = 0;
				this.model.setTransparency(alpha);
				this.model.animate(animateTime);
			}
			
			if(animateTime>=0.8){
				this.model.setTransparency(0);
				this.finish();
			}
			break;
		}
	}
	
	@Override
	public final void finish() {
		
		// The sprite is removed from the world first, then the base sequence finishes.
		this.model.removeFromWorld();
		super.finish();
	}

}
