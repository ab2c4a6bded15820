/*
 * A bullet that loads a model, places it at start aligned with the camera, and flies it along its
 * Z axis by speed on each update. update reads the player's clock: the first call records the
 * start time, and hitPoint tracks the position for the first 100 time units. After 300 units, or
 * once the model is hidden, it calls destroy. destroy removes the model from the world and queues
 * the projectile with uiController for removal.
 */
package com.jallatro.projectile;

import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.daba.DabaManager;

public class Projectile {

	private int frameCount = 0;
	private long st = 0;
	private long et = 0;
	private long elapsed = 0;

	public float speed = 200f;
	protected Object3D model = null;

	protected SimpleVector start = null;
	protected SimpleVector target = null;
	protected SimpleVector direction = null;
	protected int type = 0;
	public SimpleVector hitPoint = null;

	public Projectile(SimpleVector start, SimpleVector target) {
		this.init(start, target);
	}

	public Projectile(SimpleVector start, SimpleVector target, int type) {
		this.type = 1;
		this.init(start, null);
	}

	/*********************************************************************************************************************
	 * 函数: init() 参数: start, target 返回: 无 说明: 创建子弹模型并加入场景
	 ********************************************************************************************************************/
	private void init(SimpleVector start, SimpleVector target) {
		speed = 200f;
		this.start = start;
		this.target = target;

		model = new Object3D(GameManager.getPlayerState().gameData.getModel("Effect3D/zidan.ser"));
		model.setTexture("zidan");
		model.setAdditionalColor(new RGBColor(255, 255, 255));
		SceneRenderer.world.addObject(model);
		model.setCollisionMode(Object3D.COLLISION_CHECK_SELF);
		// init runs inside the constructor, so any override of placeModel runs before the
		// subclass's own field initializers.
		placeModel();
		// The two-argument constructor leaves type at 0 here. The three-argument one sets it
		// first, so "type_armor" is appended.
		switch (type) {
		case 1:
			model.setName(model.getName() + "type_armor");
			break;
		default:
			model.setName(model.getName() + "type_normal");
			break;
		}
	}
	
	public final int update() {
		
		if (frameCount == 0){
			frameCount ++;
			st = GameManager.getPlayerState().clock.getTotalTime();
		}
		et = GameManager.getPlayerState().clock.getTotalTime();
		elapsed = et - st;
		if (model != null) {			
			// Collision listeners may run inside this call and destroy the bullet, which sets
			// model to null. The check below returns before model is used.
			model.checkForCollision(model.getZAxis(), speed);
			// A hit on a cover or a BaZi unit destroys the bullet in its collision handler.
			if (model == null)
				return 0;
			SimpleVector tranTmp = model.getZAxis();
			tranTmp.scalarMul((speed));
			model.translate(tranTmp);
			if (elapsed <= 100){
				hitPoint = model.getTransformedCenter();
			}
			
			// A collidable bullet that times out reports onHit with hituseless true, passing the
			// early hitPoint as the launch point.
			if (elapsed > 300 && model.getName().contains("Collide_Bullets"))
			{
				CollidableProjectile p = (CollidableProjectile) this;
				 p.onHit(model.getTransformedCenter(),hitPoint,true);
			}
			
			// Example: with a start time of 1000 and a current time of 1301, elapsed is 301, so
			// the bullet is destroyed. In challenge mode a shot of 0 is recorded first.
			if (elapsed > 300 || !model.getVisibility()) {
				if (GameManager.getPlayerState().isChallenge())
					DabaManager.getInstance().recordShot(0);
				destroy();
			}
		}
		return 0;
	}

	protected void placeModel() {
		model.clearTranslation();
		SimpleVector mCenter = model.getCenter();
		model.translate(start.x - mCenter.x, start.y - mCenter.y, start.z
				- mCenter.z);
		model.align(SceneRenderer.camera);
		direction = SceneRenderer.camera.getDirection();
	}


	public void destroy() {
		// The null guard makes a second call do nothing. Errors from world removal are ignored, so
		// markForRemoval still runs.
		if (model != null) {
			try {
				SceneRenderer.world.removeObject(model);
			} catch (Exception x) {
			}
			GameManager.getPlayerState().stage.uiController.markForRemoval(this);
			model = null;
		}
	}



	public final SimpleVector getDirection() {
		return direction;
	}



	public final SimpleVector getStart() {
		return start;
	}

}
