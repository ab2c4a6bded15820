/*
 * Keeps the live projectiles and at most one homing missile. The fire methods add bullets that
 * start at the camera position. updateAll advances each projectile once and then drops those
 * queued through markForRemoval, so destroy() never changes the list during that loop. Collision
 * code finds and removes projectiles by their Object3D.
 */
package com.jallatro.projectile;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;

import java.util.ArrayList;
import java.util.Iterator;

public final class BulletManager {
	private ArrayList projectiles = null;
	private ArrayList pendingRemoval = null;
	private HomingMissile homingMissile = null;
	private int count = 0;
	
	public BulletManager(){
		projectiles = new ArrayList();
		pendingRemoval = new ArrayList();
	}

	/**
	 * Does a linear scan that keeps the last match rather than the first. It returns null when
	 * model is null or nothing matches.
	 */
	public final Projectile findProjectile(Object3D model) {
		Projectile proj = null;
		if (model != null && projectiles != null) {
			Projectile proTmp = null;
			for (Iterator iterator = projectiles.iterator(); iterator.hasNext();) {
				proTmp = (Projectile) iterator.next();
				if (proTmp.model.equals(model))
				{
					proj = proTmp;
				}
			}
		}
		return proj;
	}
	
	/** Fire a new bullet in the direction we're looking */
	public final void fireBullet(){
		
		projectiles.add(new Projectile(SceneRenderer.camera.getPosition(),null));
	}
	
	/** Fire a new armor piercing bullet */
	public final void fireArmorBullet(int model){
		
		projectiles.add(new Projectile(SceneRenderer.camera.getPosition(),null,1));
	}
	
	/** Launch a homing missile toward a target point */
	public final void launchHoming(SimpleVector kitty){
		// Only one missile flies at a time. An earlier missile is destroyed before the new one
		// starts from rpgModel's transformed center.
		if(homingMissile != null){
			homingMissile.destroy();
		}
		SimpleVector start = GameManager.getNetConfig().rpgModel.getTransformedCenter();
		homingMissile = new HomingMissile(start,kitty);
	}
	
	public final void addProjectile(Projectile proj){
		if(proj!=null){
			projectiles.add(proj);
		}
	}
	
	/** Advance the homing missile*/
	public final void advanceHoming(long tpf){
		if(homingMissile!=null){
			homingMissile.advance(tpf);
		}
	}
	
	/** Advance all bullets */
	public final void updateAll(){
		for (Iterator iter = projectiles.iterator(); iter.hasNext();) {
			Projectile prec = (Projectile) iter.next();
			prec.update();
		}
		// Removal is deferred to this point because Projectile.destroy, reached from update inside
		// the loop above, calls markForRemoval. Removing from projectiles during that iteration
		// would make the ArrayList iterator fail.
		if (!pendingRemoval.isEmpty()) {
			for (Iterator iter = pendingRemoval.iterator(); iter.hasNext();) {
				Projectile proj = (Projectile) iter.next();
				projectiles.remove(proj);
	        }
	        pendingRemoval.clear();
	    }
	}
	
	
	/** Remove a Projectile by object */
	public final void removeProjectile(Object3D model){
		if (model != null && projectiles != null){
			Projectile proj = null;
			boolean find = false;
			for (Iterator iterator = projectiles.iterator(); iterator.hasNext();) {
				proj = (Projectile) iterator.next();
				if (proj.model.equals(model)){
					find = true;
					break;
				}
			}
			if (find) {
				// This takes effect at once and also removes the model from the world, unlike
				// markForRemoval.
				projectiles.remove(proj);
				SceneRenderer.world.removeObject((Object3D) model);
			}
	    }
	}
	
	/** Perform bulletspace cleanup (later) */
	public final void markForRemoval(Projectile proj) {
		// The homing missile is not held in projectiles, so clearing the field is all its removal
		// needs.
		if(homingMissile == proj){
			homingMissile = null;
		}else{
			pendingRemoval.add(proj);
		}
    }
	
	
}
