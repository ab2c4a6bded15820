/*
 * Button at 0,0 that dismisses the guide's dialog and grey layer, then shows and enables the
 * action button and flies the second hand to it.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class ModeSwitchButton extends Button2 {
   final GuideController owner;

   ModeSwitchButton(GuideController owner, String text, float x, float y) {
      super(text, 0.0F, 0.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      this.owner.dialog.setVisible(false);
      this.owner.greyLayer.setEnabledRecursive(false);
      this.owner.actionButton.setVisible(true);
      this.owner.actionButton.setEnabledRecursive(true);
      this.owner.secondGuideHand.setVisible(true);
      // The target is offset from the button's position: a button at 600,300 sends the hand to
      // 700,350.
      GuideController.flyToTarget(this.owner, this.owner.secondGuideHand, 1.0F, this.owner.actionButton.getX() + 100.0F, this.owner.actionButton.getY() + 50.0F);
      return true;
   }
}
