/*
 * When run, moves the guide's second hand to the fixed point 758,112.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class HudShowTask extends Callback {
   final GuideController owner;

   HudShowTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.secondGuideHand.setPosition(758.0F, 112.0F);
   }
}
