/*
 * Runs after FailScreen.onEnter's panel scale finishes. It moves the bottom panel by -100 over 0.2
 * s, undoing onEnter's +100 offset, for example 509 back to 409, and does nothing on the simple
 * layout, where bottomPanel is null.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.MoveBy;
import app.scene.TextNode;

final class SlideOutAction extends Callback {
   final FailScreen owner;

   SlideOutAction(FailScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void run() {
      if (owner.bottomPanel != null) {
         TextNode bottom = owner.bottomPanel;
         MoveBy slideOut = new MoveBy(0.2F, 0.0F, -100.0F);
         ActionRunner.getInstance().runAction(bottom, slideOut);
      }

   }
}
