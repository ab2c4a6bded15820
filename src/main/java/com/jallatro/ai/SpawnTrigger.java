package com.jallatro.ai;

import com.jallatro.main.GameManager;

import engine.core.action.Callback;

public final class SpawnTrigger extends Callback {
   public SpawnTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void call() {
      // Counts the unit in the record for its type and index, then deactivates it.
      GameManager.getRecord(this.owner.unitData.getType(), this.owner.unitData.index).addCount(1);
      this.owner.setActive(false);
   }

   final Actor owner;
}
