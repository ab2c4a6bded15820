/*
 * Routes jPCT collision events by object names and types. A source tagged "Collide_Bullets" gets
 * onHit called and is removed through the stage's uiController. For other sources the branch
 * depends on the hit object: Blindage-named objects, BlindageProp and BaZiUnit targets get the
 * event and a GlowEffect. Other targets launch the homing missile at the contact point.
 */
package com.jallatro.projectile;

import com.threed.jpct.CollisionEvent;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.ai.BaZiUnit;
import com.jallatro.ai.UnitType;
import com.jallatro.ai.BlindageProp;
import com.jallatro.main.GameManager;
import com.jallatro.effect.action.GlowEffect;
import com.jallatro.gameplay.DeathType;

public final class CollisionHandler implements CollisionListener {

	@Override
	public final void collision(CollisionEvent e) {
		
		if (e.getObject().getName().contains("DunDun"))
		{
			// The drop key is the unit type's ordinal times 100, plus the count of Dun units with
			// DeathType.Born, minus one. For example, ordinal 2 with 3 units gives 202.
			GameManager.getPlayerState().rollDrop(UnitType.Dun.ordinal()*100 +GameManager.getGameData().countUnits(UnitType.Dun, DeathType.Born)-1 );
		}
		if (e.getSource().getName().contains("Collide_Bullets"))
		{
			Object3D model = e.getSource();
			if (model != null && model.getName().contains("Collide_Bullets"))
			{
				// findProjectile returns null if the bullet was already removed. In that case
				// onHit is skipped, but the model is still hidden and detached.
				Projectile p = GameManager.getPlayerState().stage.uiController.findProjectile(model);
				if (p != null) {
					CollidableProjectile cp = (CollidableProjectile) p;
					cp.onHit(e.getFirstContact(), null,false);
				}
				// Listeners are disabled before hiding the model, so the model fires no further
				// events.
				model.disableCollisionListeners();
				model.setVisibility(false);
				GameManager.getPlayerState().stage.uiController.removeProjectile(model);
			}
		}else{
			SimpleVector pos = e.getFirstContact();
			Object3D obj1 = e.getSource();
			Object3D obj2 = e.getObject();
			if(obj2.getName().contains("Blindage"))
			{
				// A Blindage-named child passes the event to each BlindageProp among its parents.
				// This branch does not destroy the bullet.
				Object3D[] parentsObj2 = obj2.getParents();
				for (int i = 0; i < parentsObj2.length; i++) {
					Object3D par = parentsObj2[i];
                    if(par instanceof BlindageProp)
                    {
                    	BlindageProp actor = (BlindageProp) par;
    					actor.onCollision(e);
                    }
				}				
				GameManager.getPlayerState().stage.actionQueue.enqueue(new GlowEffect(pos));
			}else if (obj2 instanceof BlindageProp) {
				Actor actor = (Actor) obj2;
				actor.onCollision(e);				
				GameManager.getPlayerState().stage.actionQueue.enqueue(new GlowEffect(pos));
				Projectile p = GameManager.getPlayerState().stage.uiController.findProjectile(obj1);
				p.destroy();
			}else if (obj2 instanceof BaZiUnit) {
				Actor actor = (Actor) obj2;
				actor.onCollision(e);
				Projectile p = GameManager.getPlayerState().stage.uiController.findProjectile(obj1);
				p.destroy();
				GameManager.getPlayerState().stage.actionQueue.enqueue(new GlowEffect(pos));
			}
			else {
				if (obj2 instanceof Actor) {
					Actor actor = (Actor) obj2;
					actor.onCollision(e);
				} 
				else {
					GameManager.getPlayerState().stage.actionQueue.enqueue(new GlowEffect(pos));
				}
				// The bullet is only hidden here. Projectile.update then destroys it on its next
				// call, because the model is no longer visible.
				GameManager.getPlayerState().stage.uiController.launchHoming(pos);
				obj1.disableCollisionListeners();
				obj1.setVisibility(false);
			}
		}		
	}

	@Override
	public final boolean requiresPolygonIDs() {
		// Polygon IDs are not requested, since only the objects and the first contact point are
		// read.
		return false;
	}

}
