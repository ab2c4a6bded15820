/*
 * Step in the guard hand loop that calls alignTo on the guide hand with -0.73, 0.73, 1, 1.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class GuardAnimTask extends Callback {
   final GuardButton owner;

   GuardAnimTask(GuardButton owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.owner.guideHand.alignTo(-0.73F, 0.73F, 1, 1);
   }
}
