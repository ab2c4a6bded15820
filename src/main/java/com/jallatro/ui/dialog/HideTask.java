/*
 * Starts the guide's close-up, then runs the base callback behavior.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class HideTask extends Callback {
   final GuideController owner;

   HideTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.startCloseUp();
      super.run();
   }
}
