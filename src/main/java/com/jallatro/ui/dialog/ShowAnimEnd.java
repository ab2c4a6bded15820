/*
 * End step of the ShowAnimTask loop that calls alignTo on its target with the task's full offsets.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class ShowAnimEnd extends Callback {
   final ShowAnimTask owner;

   ShowAnimEnd(ShowAnimTask owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.alignTo(this.owner.offsetX, this.owner.offsetY, 1, 1);
   }
}
