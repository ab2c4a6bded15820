/*
 * Start button at a fixed position that hands each click to the screen's updateIndices and always
 * returns true.
 */
package com.jallatro.endless;

import app.scene.Button2;

final class StartButton extends Button2 {
   final EndlessScreen scene;

   StartButton(EndlessScreen scene, String image, float x, float y) {
      super(image, 585.0F, 405.0F);
      this.scene = scene;
   }

   @Override
   public final boolean onClick() {
      this.scene.updateIndices();
      return true;
   }
}
