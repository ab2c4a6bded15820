/*
 * A callback that runs the base callback and then sets the actor's shouldAct flag to true.
 */
package com.jallatro.ai;

import app.action.Callback;

public final class FlagTrigger extends Callback {
   public FlagTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void run() {
      super.run();
      this.owner.shouldAct = true;
   }

   final Actor owner;
}
