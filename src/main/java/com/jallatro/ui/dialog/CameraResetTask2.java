/*
 * When run, calls alignTo on the guide hand with -0.73, 0.73, 1, 1, the same values CameraTiltTask
 * passes.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class CameraResetTask2 extends Callback {
   final GuideController owner;

   CameraResetTask2(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.guideHand.alignTo(-0.73F, 0.73F, 1, 1);
   }
}
