/*
 * Armed unit that queues a HuDunEffectAction on the stage when built, so a shield sprite follows
 * it. The action-node constructor also sets a texture, and buildAction adds nothing to ArmedUnit's
 * own.
 */
package com.jallatro.ai;

import com.threed.jpct.Matrix;

import app.action.Action;
import app.action.ActionSequence;
import app.action.DelayAction;

import com.jallatro.main.GameManager;
import com.jallatro.path.ActionNode;
import com.jallatro.path.AnimationTrack;

/**
 * 盾兵
 */
public final class ShieldSoldierUnit extends ArmedUnit {
    /**
     * Shared with HuDunEffectAction, which shifts it on each update and applies it to the shield
     * sprite's texture.
     */
    Matrix textureMatrix = new Matrix();
    
    public ShieldSoldierUnit(UnitData data, AnimationTrack track) {
        super(data, track);
        GameManager.getPlayerState().stage.actionQueue.enqueue(new HuDunEffectAction( this));
    }

    public ShieldSoldierUnit(UnitData data, ActionNode node) {
        super(data, node);
		super.setTexture("DunBing");
        GameManager.getPlayerState().stage.actionQueue.enqueue(new HuDunEffectAction( this));
    }

    @Override
    public final ActionSequence buildAction(boolean seek, int direction) {
		ActionSequence seq = super.buildAction(seek, direction);
    	
    	return seq;
    }
	@Override
	public final Action createAction() {
		return new DelayAction(0.0F);
	}
}
