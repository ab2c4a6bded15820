/*
 * Base for projectiles that report their own hits: the model starts at the camera and gets the
 * "Collide_Bullets" tag checked by CollisionHandler and Projectile.update.
 */
package com.jallatro.projectile;

import com.threed.jpct.SimpleVector;
import com.jallatro.main.SceneRenderer;

public abstract class CollidableProjectile extends Projectile {
	

	
	public CollidableProjectile(SimpleVector start, SimpleVector target) {
		super(SceneRenderer.camera.getPosition(), null);		
		model.setName(model.getName()+"Collide_Bullets");
		model.setScale(0.001f);
	}
	public abstract void onHit(SimpleVector hitPoint,SimpleVector launchPoint,boolean hituseless);
}
