/*
 * Shows the second hand and flies it to a point 100,50 past the action button's position, then
 * enables and shows that button, as ModeSwitchButton does without touching the dialog.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class ScopeShowTask extends Callback {
   final GuideController owner;

   ScopeShowTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.secondGuideHand.setVisible(true);
      GuideController.flyToTarget(this.owner, this.owner.secondGuideHand, 1.0F, this.owner.actionButton.getX() + 100.0F, this.owner.actionButton.getY() + 50.0F);
      this.owner.actionButton.setEnabledRecursive(true);
      this.owner.actionButton.setVisible(true);
   }
}
