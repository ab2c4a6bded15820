/*
 * A timed move toward the start point of the actor's move command. It uses the RUSH timing from
 * ConfigTable and a speed factor of 0.01 per unit of delta.
 */
package com.jallatro.ai;

import com.jallatro.anim.ConfigTable;

public final class RushAction extends TimedSpeedAction {
   public RushAction(Actor actor, float startValue) {
      super(actor, ConfigTable.RUSH.startValue, ConfigTable.RUSH.endValue, ConfigTable.RUSH.duration, ConfigTable.RUSH.count, 0.01F);
      this.owner = actor;
      // Animation 20 plays on both actor and gun.
      this.addTarget(this.owner, 20);
      this.addTarget(this.owner.gun, 20);
   }

   final Actor owner;
}
