/*
 * Guide button at 672,352 that resets the player state with input switched off around the reset
 * and back on after it, then advances and runs the next guide step.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.main.GameManager;

final class ShopButton extends Button2 {
   final GuideController owner;

   ShopButton(GuideController owner, String text, float x, float y) {
      super(text, 672.0F, 352.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      GameManager.getPlayerState().setInputEnabled(false);
      GameManager.getPlayerState().reset();
      GameManager.getPlayerState().setInputEnabled(true);
      ++this.owner.step;
      this.owner.runStep();
      return true;
   }
}
