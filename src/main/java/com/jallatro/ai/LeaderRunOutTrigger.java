/*
 * A callback that ends the game with the LeaderRunOut reason unless the player state already
 * reports the game finished. It does not run the base callback.
 */
package com.jallatro.ai;

import com.jallatro.main.GameManager;
import com.jallatro.battle.FailReason;

import app.action.Callback;

public final class LeaderRunOutTrigger extends Callback {
   public LeaderRunOutTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void run() {
      if (!GameManager.getPlayerState().isFinished) {
         GameManager.getPlayerState().endGame(FailReason.LeaderRunOut);
      }

   }

   final Actor owner;
}
