/*
 * Button placed at the fixed point 0, -100 whose click shows the EndlessRankPanel singleton.
 */
package com.jallatro.endless;

import app.scene.Button2;

final class ReturnToMainButton extends Button2 {
   final EndlessScreen scene;

   ReturnToMainButton(EndlessScreen scene, String image, float x, float y) {
      super(image, 0.0F, -100.0F);
      this.scene = scene;
   }

   @Override
   public final boolean onClick() {
      EndlessRankPanel.getInstance().show();
      return true;
   }
}
