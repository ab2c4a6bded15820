/*
 * Callback run at the end of PrizeOptionOneButton's sequence: switches the screen to mode 0, then
 * slides its content back in.
 */
package com.jallatro.endless;

import app.action.Callback;

final class PrizeOptionOneAction extends Callback {
   final PrizeOptionOneButton button;

   PrizeOptionOneAction(PrizeOptionOneButton button) {
      this.button = button;
   }

   @Override
   public final void run() {
      this.button.scene.setMode((byte)0);
      this.button.scene.slideIn();
   }
}
