/*
 * An interpolation from 0 to 0.92 over a duration of 1000 with count 1, targeting the given index
 * on an actor and its gun. While the player state's payManager flag is set, each step increments
 * the actor's stepCount, and sound 16 plays when it reaches 1. Finishing deactivates the actor and
 * reports it removed to the player state.
 */
package com.jallatro.ai;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

public final class PlayerAmazingAction extends PlayerTrackingAction {
   public PlayerAmazingAction(Actor actor, int finalValue, float delay, float frameDuration, long jumpInterval, int startTime) {
      super(actor, 0.0F, 0.92F, 1000L, 1);
      this.owner = actor;
      this.addTarget(this.owner, finalValue);
      this.addTarget(this.owner.gun, finalValue);
   }

   @Override
   public final void onStep() {
      super.onStep();
      if (GameManager.getPlayerState().payManager) {
         this.owner.stepCount++;
         if (this.owner.stepCount == 1) {
            MusicManager.playSoundThrottled(16);
         }
      }
   }

   @Override
   public final void init() {
      super.init();
   }

   @Override
   public final void finish() {
      super.finish();
      this.owner.setActive(false);
      GameManager.getPlayerState().onActorRemoved(this.owner);
   }

   final Actor owner;
}
