/*
 * When run, puts the guide controller's guide hand at the fixed point 195,119.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class CameraResetTask extends Callback {
   final GuideController owner;

   CameraResetTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.guideHand.setPosition(195.0F, 119.0F);
   }
}
