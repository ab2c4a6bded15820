/*
 * Top-bar handler for the endless screen: going back calls the screen's playIntro with 16.
 */
package com.jallatro.endless;

import com.jallatro.ui.stage.TopBar;

final class MenuButton extends TopBar {
   final EndlessScreen scene;

   MenuButton(EndlessScreen scene, String image, float x, float y) {
      super(image, 338.0F, 13.0F);
      this.scene = scene;
   }

   @Override
   protected final void onBack() {
      this.scene.playIntro(16);
   }
}
