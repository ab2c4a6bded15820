/*
 * Button at a fixed spot that opens a new PvpNameScreen on every click and always returns true.
 */
package com.jallatro.endless;

import app.scene.Button2;
import com.jallatro.ui.dialog.PvpNameScreen;

final class OpenRankButton extends Button2 {
   final EndlessScreen scene;

   OpenRankButton(EndlessScreen scene, String image, float x, float y) {
      super(image, 360.0F, 17.0F);
      this.scene = scene;
   }

   @Override
   public final boolean onClick() {
      (new PvpNameScreen()).show();
      return true;
   }
}
