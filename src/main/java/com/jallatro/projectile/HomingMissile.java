/*
 * Drives a camera-following missile toward a target point. advance is called with the elapsed
 * time. It ramps speed in three stages and spins the model about its Z axis. It also moves the
 * camera by a forward velocity plus a rotating drift and points the camera at the missile. Flight
 * ends within 20 units of the target, beyond 3000 from start, when the model turns invisible, or
 * on any exception. destroy then restores payManager and queues a FastEffect at the target.
 */
package com.jallatro.projectile;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.effect.action.FastEffect;

public final class HomingMissile extends Projectile {
	private SimpleVector owner = null;
	private Camera camera = SceneRenderer.camera;
	private SimpleVector velocity = new SimpleVector();
	private SimpleVector drift = new SimpleVector();
	private float accel = .0001f;
	
	public HomingMissile(SimpleVector start, SimpleVector target){
		super(start, target);
		this.speed = 0.01f;
		// The camera starts 10 units along +X from the missile's center.
		camera.setPosition(model.getTransformedCenter().calcAdd(new SimpleVector(10,0,0)));
		SimpleVector trans = model.getZAxis();
		model.translate(trans);
		drift = new SimpleVector(20f * 0.001f,0f * 0.001f,0);
		drift.rotateAxis(new SimpleVector(0,-1,0),-0.5f);
		model.setScale(0.5f);
		// This stays false for the whole flight and is set back to true in destroy.
		GameManager.getPlayerState().payManager = false;
		owner = target;
	}
	
	/** Swing the camera drift around the missile's axis */
	private void steer(){
		drift.rotateAxis(model.getZAxis(),0.01f);
		
		// Apply drift
		velocity.add(drift);
		camera.setPosition(camera.getPosition().calcAdd(velocity));
	}
	
	/** Make the missile move forward */
	public final int advance(long tpf){
		if (model != null){
			
			// Below 0.2 only speed grows and the camera does not move. With accel 0.0001 and tpf
			// 100, one frame adds 0.01.
			if (speed < 0.2){
				speed += accel*tpf;
			}else if (speed < 15f){
				accel += 0.001f;
				speed += accel*tpf;
				velocity = model.getZAxis();
				velocity.scalarMul(speed * 0.7f);
				steer();
			}else{
				// Past 15 the camera step is held at 3 per frame while the missile keeps
				// accelerating.
				accel = 1;
				speed += accel*tpf;
				velocity = model.getZAxis();
				velocity.scalarMul(3f);
				steer();
			}
			
			model.rotateAxis(model.getZAxis(),-speed* 0.1f);
			
			camera.lookAt(model.getTransformedCenter());
			
			if(model.getTransformedCenter().distance(target) < 20f){
				destroy();
			}else{
				try{
					SimpleVector trans = model.getZAxis();
					trans.scalarMul(speed);
					model.checkForCollision(model.getZAxis(),speed);
					model.translate(trans);								
					if(model.getTransformedCenter().distance(start) > 3000 || !model.getVisibility()){
						destroy();
					}
				}catch (Exception e){
					destroy();
				}
			}
		}

		return 0;
	}
	
	/** Align the model toward the target */
	@Override
	protected final void placeModel(){
		model.clearTranslation();
		SimpleVector mCenter = model.getCenter();
		SimpleVector trans = target.calcSub(start);
		trans.normalize(trans);
		model.translate(start.x - mCenter.x - trans.x, start.y - mCenter.y - trans.y, start.z - mCenter.z - trans.z);
		// Rotate the direction by 90 degrees about a horizontal perpendicular axis to get the up vector
		trans.rotateAxis(new SimpleVector(trans.z,0,-trans.x),1.5707964f);
		model.setOrientation(target.calcSub(start), trans);
	}
	
	@Override
	public final void destroy() {
		super.destroy();
		GameManager.getPlayerState().payManager = true;
		GameManager.getPlayerState().applyGameActivities();
		GameManager.getPlayerState().stage.actionQueue.enqueue(new FastEffect(owner));
	}
}
