/*
 * Armed unit carrying a hidden RGP prop model as a child, with its skill enabled by either
 * constructor; its action is a hit sequence built around that prop.
 */
package com.jallatro.ai;

import com.jallatro.anim.HitSequence;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.ActionNode;
import com.jallatro.path.AnimationTrack;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;

public final class RgpPropUnit extends ArmedUnit {
	Sprite3D rgpModel = new Sprite3D("Prop/RGP.ser", "RGP", 255, 255, false);
	/**
* 构造函数
*/
	public RgpPropUnit(UnitData unitData, AnimationTrack animationTrack) {
		super(unitData, animationTrack);
		super.addChild(rgpModel);
		rgpModel.setVisibility(false);
		skillEnabled = true;
	}
	
	/**
* 构造函数
*/
	public RgpPropUnit(UnitData unitData, ActionNode actionNode) {
		super(unitData, actionNode);
		super.addChild(rgpModel);
		rgpModel.setVisibility(false);
		skillEnabled = true;
	}
	@Override
	public final Action createAction() {
		return new HitSequence().createHitAction(this, rgpModel);
	}
    @Override
    public final void removeFromWorld() {
    	SceneRenderer.world.removeObject(this);
    	// The gun and the prop are removed explicitly alongside the unit itself.
    	SceneRenderer.world.removeObject(gun);
    	SceneRenderer.world.removeObject(rgpModel);
    }
}
