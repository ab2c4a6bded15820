/*
 * Makes an actor disappear. On start it plays throttled sound 16 and hides the actor's gun. On
 * finish it deactivates the actor and reports its removal to the player state.
 */
package com.jallatro.ai;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

//隐藏，消失
public final class HideSceneAction extends PlayerTrackingAction {
	final Actor rm;

	public HideSceneAction(Actor rm,int m,float distance,float alpha,long t,int s) {
		super(rm, 0.0f, 0.92f, 1000, 1);
		this.rm = rm;
		super.addTarget(rm, 7);
		
	}
	@Override
	public final void init() {
		MusicManager.playSoundThrottled(16);
		super.init();
		rm.gun.setVisibility(false);
	}

	@Override
	public final void finish() {
		// The parent finish runs first; only then is the actor switched off and removed from the
		// player state's tracking.
		super.finish();
		rm.setActive(false);
		GameManager.getPlayerState().onActorRemoved(rm);
	}
}
