/*
 * Groups a thrown grenade's sprite with the actions that move it. The first constructor adds only
 * a GrenadeFlight in the given mode. The second adds a Default-mode flight and then a
 * GrenadeRange, which shows the blast area around the same sprite and triggers the explosion.
 */
package com.jallatro.weapon;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.sprite.Sprite3D;

import app.action.ActionSequence;

public final class Grenade extends ActionSequence{

	public Sprite3D model = new Sprite3D();
	
	public Grenade(SimpleVector origin, SimpleVector destination, GrenadeMode mode){
		this.model = Sprite3D.load("Prop/ShouLei.ser",
				"ShouLei",
				255, 255, false);
		super.add(new GrenadeFlight(this, origin, destination, mode));
	}
	
	public Grenade(Actor shooter, SimpleVector origin, SimpleVector target){
		this.model = Sprite3D.load("Prop/ShouLei.ser",
				"ShouLei",
				255, 255, false);
		super.add(new GrenadeFlight(this, origin, target));
		super.add(new GrenadeRange(this, shooter));
	}
	
}
