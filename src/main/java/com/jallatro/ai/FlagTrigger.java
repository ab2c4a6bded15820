package com.jallatro.ai;

import engine.core.action.Callback;

public final class FlagTrigger extends Callback {
   public FlagTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void call() {
      // Runs the base callback before setting the flag.
      super.call();
      this.owner.triggered = true;
   }

   final Actor owner;
}
