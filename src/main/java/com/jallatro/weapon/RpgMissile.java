/*
 * A rocket sprite carrying the width and height that its RpgRocket passes to the Rpg explosion as
 * range and damage.
 */
package com.jallatro.weapon;

import com.jallatro.sprite.Sprite3D;

public final class RpgMissile extends Sprite3D {

	final RpgRocket owner;
	
	public float height = 70;
	public float width = 80;
	 
	public RpgMissile(RpgRocket owner,String path, String name, int ox, int oy, boolean detach, float width, float height) {
		super(path,name,20,255,false);
		this.owner = owner;
		this.height = height;
		this.width = width;
		this.setName(this.getName() + "rpg");
		
	}

	
}
