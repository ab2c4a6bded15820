/*
 * Plays the SHIELD entry from ConfigTable on an actor and its gun. It passes that entry's start,
 * end, duration and count to PlayerTrackingAction.
 */
package com.jallatro.ai;

import com.jallatro.anim.ConfigTable;

public final class ShieldAction extends PlayerTrackingAction {

   public ShieldAction(Actor host, long magnitude) {
      super(host, ConfigTable.SHIELD.startValue, ConfigTable.SHIELD.endValue, ConfigTable.SHIELD.duration, ConfigTable.SHIELD.count);
      this.owner = host;
      this.addTarget(this.owner, ConfigTable.SHIELD.index);
      this.addTarget(this.owner.gun, ConfigTable.SHIELD.index);
   }

   final Actor owner;
}
