/*
 * Turns the owner one rotateStep per update, whatever the elapsed time, then finishes and removes
 * the unit from the world once a step reports completion.
 */
package com.jallatro.ai;

import app.action.Action;
import app.action.ActionEvent;

/**
 * 控制巴子转体动作
 */
public final class BaZiRotateAction extends Action{  
	final BaZiUnit owner;
	
	public BaZiRotateAction(BaZiUnit owner) {
		this.owner = owner;
	}
	
	@Override
	public final void update(long elapsedTime, ActionEvent event) {
		if (owner.rotateStep()) { // 转过目标角度，移除动作节点和Actor
			this.finish();
			owner.removeFromWorld();
		}
	}
}
