/*
 * A 0.3 s ScaleTo toward scale 0 that detaches its node from the parent once done. ItemAnimation
 * runs it to clear away the node that carried the delay.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.ScaleTo;
import app.scene.TextNode;

final class ScaleMove extends ScaleTo {
   final ItemAnimation owner;

   ScaleMove(ItemAnimation animation, float duration, float scale) {
      super(0.3F, 0.0F);
      this.owner = animation;
   }

   @Override
   public final void update(long delta, ActionEvent target) {
      super.update(delta, target);
      if (this.isDone()) {
         ((TextNode)target).removeFromParent();
      }

   }
}
