/*
 * Callback run at the end of PrizeOptionTwoButton's sequence: switches the screen to mode 1, then
 * slides its content back in.
 */
package com.jallatro.endless;

import app.action.Callback;

final class PrizeOptionTwoAction extends Callback {
   final PrizeOptionTwoButton button;

   PrizeOptionTwoAction(PrizeOptionTwoButton button) {
      this.button = button;
   }

   @Override
   public final void run() {
      this.button.scene.setMode((byte)1);
      this.button.scene.slideIn();
   }
}
