/*
 * Keeps a shield sprite on a ShieldSoldierUnit. On each update it toggles the sprite's visibility
 * when the clock's per-unit cooldown timer fires, places it 20 units above the owner's center and
 * applies the owner's scrolling texture matrix to it. Once the owner is hidden, the sprite is
 * removed and nulled, and the next update finishes the action.
 */
package com.jallatro.ai;

import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import app.action.Action;
import app.action.ActionEvent;

import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;

public final class HuDunEffectAction extends Action {
	final ShieldSoldierUnit owner;
	private Sprite3D effect = null;

	public HuDunEffectAction(ShieldSoldierUnit unit) {
		super();
		this.owner = unit;
		effect = Sprite3D.load("Effect3D/HuDun.ser", "HuDun", 255, 255, true);
		effect.setVisibility(false);
		effect.setName("DunDun" + effect.getName());
	}
    
	@Override
	public final void update(long deltaTime, ActionEvent event) {
		if(effect==null)
			super.finish();
		else
		{long coolDownTime = this.owner.data.getTimeout();
		long startTime = this.owner.data.getSpawnTime();
		if (GameManager.getPlayerState().clock.tryTimedAction(owner.getName() + "技能CD", coolDownTime, startTime)) {
			effect.setVisibility(!effect.getVisibility());
		}
		// This check runs after the toggle, so a forced effect stays visible even on an update
		// where the cooldown would hide it.
		if (GameManager.getPlayerState().isEffectForced()) {
			effect.setVisibility(true);
		}
		effect.clearTranslation();
        SimpleVector translateVec = owner.getTransformedCenter();
        translateVec.y += 20.0F;
        effect.translate(translateVec);
        if (owner.textureMatrix == null) {
            owner.textureMatrix = new Matrix();
        }
        owner.textureMatrix.translate(-0.001F, 0.0015F, 0.0F);
        effect.setTextureMatrix(owner.textureMatrix);
		if(!owner.isVisible()){
			effect.setVisibility(false);
			effect.removeFromWorld();
			effect = null;
		}}
	}
}
