/*
 * Plays the SUPPORT entry from ConfigTable on an actor and its gun; facing is set by
 * PlayerTrackingAction on reset.
 */
package com.jallatro.ai;

import com.jallatro.anim.ConfigTable;

public final class SupportAction extends PlayerTrackingAction {
   public SupportAction(Actor actor) {
      super(actor, ConfigTable.SUPPORT);
      this.owner = actor;
      this.addTarget(this.owner, ConfigTable.SUPPORT.index);
      this.addTarget(this.owner.gun, ConfigTable.SUPPORT.index);
   }

   final Actor owner;
}
