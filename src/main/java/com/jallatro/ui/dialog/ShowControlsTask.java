/*
 * Makes the guide's dialog visible and shows and enables the action button, leaving the grey layer
 * untouched.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class ShowControlsTask extends Callback {
   final GuideController owner;

   ShowControlsTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.dialog.setVisible(true);
      this.owner.actionButton.setEnabledRecursive(true);
      this.owner.actionButton.setVisible(true);
   }
}
