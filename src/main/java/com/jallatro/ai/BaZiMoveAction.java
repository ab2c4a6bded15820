/*
 * Moves the owning BaZiUnit toward its current move command's start by speed times elapsed time on
 * each update, and finishes once moveToward reports arrival.
 */
package com.jallatro.ai;

import app.action.Action;
import app.action.ActionEvent;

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
	public final void update(long time, ActionEvent event) {
		step = speed * time;
		if (owner.moveToward(owner.moveCommand.start, step)) {
			Log.e("Path", owner.moveCommand.start.toString());
			this.finish();
		}
	}
}
