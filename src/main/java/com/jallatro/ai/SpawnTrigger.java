/*
 * A callback that records one birth on the kill counter for the actor's type and index and then
 * deactivates the actor.
 */
package com.jallatro.ai;

import com.jallatro.main.GameManager;

import app.action.Callback;

public final class SpawnTrigger extends Callback {
   public SpawnTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void run() {
      GameManager.getKillCounter(this.owner.data.getType(), this.owner.data.index).addBorn(1);
      this.owner.setActive(false);
   }

   final Actor owner;
}
