package com.jallatro.ai;

import com.jallatro.anim.ConfigTable;

public final class ShieldAction extends PlayerTrackingAction {

   /**
    * magnitude is unused; all timing comes from the SHIELD table.
    */
   public ShieldAction(Actor host, long magnitude) {
      super(host, ConfigTable.SHIELD.start, ConfigTable.SHIELD.end, ConfigTable.SHIELD.duration, ConfigTable.SHIELD.loops);
      this.owner = host;
      this.addTarget(this.owner, ConfigTable.SHIELD.animation);
      this.addTarget(this.owner.model, ConfigTable.SHIELD.animation);
   }

   final Actor owner;
}
