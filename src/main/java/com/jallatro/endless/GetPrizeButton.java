/*
 * Claim button of one EndlessPrizePanel row: a click asks EndlessData.claimAward for that row's
 * prizeIndex, which sends a request only when online.
 */
package com.jallatro.endless;

import app.scene.Button2;

final class GetPrizeButton extends Button2 {
   final EndlessPrizePanel panel;
   final EndlessScreen scene;

   GetPrizeButton(EndlessPrizePanel panel, String image, float x, float y, EndlessScreen scene) {
      super(image, 250.0F, 3.0F);
      this.panel = panel;
      this.scene = scene;
   }

   @Override
   public final boolean onClick() {
      EndlessData.getInstance();
      EndlessData.claimAward(this.panel.prizeIndex);
      return true;
   }
}
