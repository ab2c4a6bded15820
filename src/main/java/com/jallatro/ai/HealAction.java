/*
 * Plays the HEAL entry from ConfigTable on an actor and its gun; facing is set by
 * PlayerTrackingAction on reset.
 */
package com.jallatro.ai;

import com.jallatro.anim.ConfigTable;

public final class HealAction extends PlayerTrackingAction {
   public HealAction(Actor actor) {
      super(actor, ConfigTable.HEAL);
      this.owner = actor;
      this.addTarget(this.owner, ConfigTable.HEAL.index);
      this.addTarget(this.owner.gun, ConfigTable.HEAL.index);
   }

   final Actor owner;
}
