/*
 * Flies an RPG missile sprite from origin to target and trails ten recycled smoke puffs behind it.
 * In phase 1 the missile moves by a fixed velocity each update. After a step count computed in the
 * constructor, it enqueues an Rpg explosion at the target and finishes. Any other phase follows an
 * interpolated arc with height and sway offsets and finishes without an explosion. finish removes
 * the missile and every smoke puff from the world, and reset restores the arc counters and parks
 * the missile.
 */
package com.jallatro.weapon;

import android.util.Log;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.mesh.QuadFactory;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionEvent;

public final class RpgRocket extends Action {

	private float arcHeight;
	RpgMissile missile = null;
	SimpleVector origin = null;//起始点
	SimpleVector target = null;//终点
	SimpleVector direction = null;//起始点到目标点的向量
	Sprite3D[] smokeTrail = new Sprite3D[10];
	private int phase = 1;//1 为平射，其余为抛物线
	private float progress = 0.0f;
	private float smokeTimer = 0.0f;
	private float smokeStep = 0.05f;
	private final float initialSpeed = 10.0f;
	private float progressStep;
	private float height = 10;
	private float time = 0.0f;
	private float timeStep = 0.002f;
	private float spare = 0;
	private double distanceFactor = 40.00;
	private double secondaryRange = 30.00;
	private double arcScale = 40.00;   //这个是抛物线高度
	private double sway = 0.00;    //这个是抛物线左右两侧摇摆范围
	
	
	private SimpleVector velocity = new SimpleVector();
	private int steps = 0;


	public RpgRocket(SimpleVector origin, SimpleVector target ,float width, float height) {
		this.missile = new RpgMissile(this,"Prop/DaoDan.ser", "DaoDan", 20, 255, false, width, height);
		this.missile.clearTranslation();
		this.missile.translate(origin);

		this.origin = origin;
		this.target = new SimpleVector(target);
		
		this.direction = new SimpleVector(target);
		this.direction.sub(origin);
		
        this.velocity = this.direction;//速度向量V朝向--方向
        this.velocity = this.velocity.normalize();//V单位话
        // Velocity is the unit direction times 16 (4 squared), so straight flight covers 16 world
        // units per update.
        this.velocity.scalarMul((float)Math.pow(4.0, 2.0));
		
		// The step count comes from the x components. For direction (80,0,60), whose length is
		// 100, velocity x is 12.8, so 80/12.8=6.25 truncates to 6, and adding 1 gives 7 steps.
		this.steps = (int) (this.direction.x / this.velocity.x) + 1;
 
		//	up vector: the direction turned by 90 degrees around a horizontal axis
		SimpleVector up = new SimpleVector();
		up.set(this.direction);
		up.normalize();
		// The axis (z,0,-x) is horizontal and perpendicular to the direction, so a quarter turn
		// around it gives an up vector at right angles to the flight line.
		up.rotateAxis(new SimpleVector(up.z, 0.0f, -up.x), 1.5707964f);
		missile.setOrientation(this.direction, up);
		
		this.progress = 0.0f;
		this.height = 10;
		this.progressStep = 0.003f;
		
		// Ten billboard smoke quads are created once and reused in turn by update.
		for(int i = 0 ; i < 10 ; i++) {
			smokeTrail[i] = new Sprite3D(QuadFactory.buildQuad(10, 10, 0.0f, 1.0f, 0, 1),
					"SmokeChim01",255,255,false);
			smokeTrail[i].setBillboarding(true);
		}
		
	}

	@Override
	public final void update(long timeStep, ActionEvent e) {
		super.update(timeStep, e);
		this.origin.calcSub(this.target).scalarMul(this.progress);
		// The vector from the missile toward the origin, used only by the arc branch to aim the
		// missile.
		SimpleVector dest = this.origin.calcSub(this.missile.getTransformedCenter());
		
		if(1 == phase) {//平射
			this.missile.translate(this.velocity);
			this.progress = this.progress + 1.0f;
			// isDone guards against enqueuing a second explosion; the missile's width and height
			// become the explosion's range and damage.
			if (this.progress >= this.steps && !this.isDone())
			{
				GameManager.getPlayerState().stage.actionQueue.enqueue(new ExplosionEffect(
						ExplosionType.Rpg, target, this.missile.width, this.missile.height));
				this.finish();
			}
		}
		else{//抛物线
		    // The base position is interpolated with progress before progress advances, so a step
		    // of 0.003 takes about 334 updates to reach 1.0.
		    missile.aimAt(missile.getZAxis(), dest);
			
			SimpleVector delta = this.target.calcSub(this.origin);
			delta.scalarMul(this.progress);
			this.progress = this.progress + this.progressStep;
			float xDelta = Math.abs(this.origin.x - this.target.x);
			float yDelta = Math.abs(this.origin.y - this.target.y);
			float zDelta = Math.abs(this.origin.z - this.target.z);
			SimpleVector pos = this.origin.calcAdd(delta);
			this.missile.clearTranslation();
			this.missile.translate(pos);
			
			// The remaining z distance, as a fraction of the full z span, selects the band. Height
			// climbs while that fraction is above 0.5 and drops by a time-squared term below it.
			// arcHeight and sway grow linearly with time in every band.
			float rateCenter = Math.abs(this.missile.getTransformedCenter().z - this.target.z);
			if(rateCenter > 0.95*zDelta){
				time = time+timeStep;
				arcHeight = (float)(arcScale*time*5);
				this.height = (float)(0.5*time+this.height);
				sway = distanceFactor*time*0.2;
			}else if(rateCenter > 0.8*zDelta && rateCenter <= 0.95*zDelta){
				time = time+timeStep;
				arcHeight = (float)(arcScale*time*1.2f);
				this.height = (float)(0.8*time+this.height);
				sway = distanceFactor*time*0.2;
			}else if(rateCenter > 0.5*zDelta && rateCenter <= 0.8*zDelta){
				time = time+timeStep;
				arcHeight = (float)(arcScale*time*1.1f);
				this.height = (float)(0.5*time+this.height);
				sway = distanceFactor*time*0.2;
			}else if(rateCenter > 0.4*zDelta && rateCenter <= 0.5*zDelta){
				time = time+timeStep;
				arcHeight = (float)(arcScale*time*1.05f);
				this.height = (float)(this.height-0.5*time*time);
				sway = distanceFactor*time*0.2;
			}else if(rateCenter > 0.1*zDelta && rateCenter <= 0.4*zDelta){
				time = time+timeStep;
				arcHeight = (float)(arcScale*time*0.9f);
				this.height = (float)(this.height-1.0*time*time);
				sway = distanceFactor*time*0.2;
			}else{
				time = time+timeStep;
				arcHeight = (float)(arcScale*time*0.8f);
				this.height = (float)(this.height-1.7999999999999998*time*time);
				sway = distanceFactor*time*0.2;
			}
			// Offsets apply after the reset translation: sway minus 3.5 in x, height upward as
			// negative y, and arcHeight toward negative z.
			this.missile.translate((float)(sway-3.5f), (float)(-this.height), (float)(-arcHeight));
			
			Log.v("T",""+time);
			if(this.progress >= 1.0f){
				if(missile.getTransformedCenter().distance(GameManager.getNetConfig().getTransformedCenter()) < 500){
					float xPos = this.missile.getTransformedCenter().x;
					float yPos = this.missile.getTransformedCenter().y;
					float zPos = this.missile.getTransformedCenter().z;
				}
				this.finish();
			}
			
		}
		
		// The smoke index is the integer part of smokeTimer, which steps by 0.05 and wraps to 0
		// once above 9. Indices 0 to 8 each stay current for about 20 updates; index 9 lasts only
		// briefly before the wrap.
		missile.setScale(1.2f);
		this.smokeTimer = this.smokeTimer + this.smokeStep;
		this.smokeTimer = this.smokeTimer > 9 ? 0.0f : this.smokeTimer;
		Sprite3D chim = this.smokeTrail[(int)this.smokeTimer];
		chim.clearTranslation();
		chim.translate(this.missile.getTransformedCenter());
		// Each puff is placed 5 units behind the missile along its negative z axis.
		SimpleVector rev = missile.getZAxis();
		rev.scalarMul(-5);
		chim.translate(rev);
		chim.setTransparencyMode(Object3D.TRANSPARENCY_MODE_DEFAULT);
		// Alpha falls as the fractional part rises: at smokeTimer 3.25 it is 5+100*0.75=80. The
		// current puff also grows by 5% on every update that selects it.
		float smokeAlpha = this.smokeTimer - (int)this.smokeTimer;
		chim.setTransparency((int)(5.0f + 100*(1 - smokeAlpha)));
		chim.scale(1.05f);
		
	}

	
	@Override
	public final void finish() {
		// The base finish runs first, then the missile and all ten smoke puffs are removed from
		// the world.
		super.finish();
		
		for(int i = 0 ; i < 10 ; i++) {
			this.smokeTrail[i].removeFromWorld();
		}
		this.missile.removeFromWorld();
	}
	
	@Override
	public final void reset(){
		// Restores progress and the arc clock for reuse and moves the missile to (0,-5,0) rather
		// than back to the origin.
		super.reset();
		this.missile.clearTranslation();
		this.missile.translate(0, -5, 0);
		
		this.progress = 0.0f;
		this.height = 10;
		this.progressStep = 0.003f;
		this.time = 0.0f;
		this.timeStep = 0.002f;
		this.spare = 0;
	}
	
}
