package com.jallatro.ai;

import game.engine.action.Action;
import game.engine.action.ActionEvent;

import android.util.Log;

/**
 * 控制巴子移动动作
 */
public final class BaZiMoveAction extends Action{  
	final BaZiUnit owner;
	
	protected float speed = 0,
			step = 0;
	
	public BaZiMoveAction(BaZiUnit owner, float speed) {
		this.owner = owner;
		this.speed = speed;
	}
	
	@Override
	public final void execute(long time, ActionEvent event) {
		// Step length scales with elapsed time: at speed 0.02 and time 50, the step is 1.0.
		step = speed * time;
		// Moves toward the unit's own resolved spawn position; the action finishes once moveToward
		// reports arrival.
		if (owner.moveToward(owner.unitData.position, step)) {
			Log.e("Path", owner.unitData.position.toString());
			this.finish();
		}
	}
}
