package com.jallatro.ai;

import com.jallatro.main.GameManager;
import com.jallatro.battle.FailReason;

import engine.core.action.Callback;

public final class LeaderRunOutTrigger extends Callback {
   public LeaderRunOutTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void call() {
      // Does nothing once the level has already ended, so it cannot fail twice.
      if (!GameManager.getPlayerState().levelEnded) {
         GameManager.getPlayerState().fail(FailReason.LeaderRunOut);
      }

   }

   final Actor owner;
}
