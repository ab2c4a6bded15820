/*
 * A 0.2 s move by (-800, 0) that detaches its node from the parent once the move is done, so the
 * node disappears only after it has left its position.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.MoveBy;
import app.scene.TextNode;

final class SlideBackMove extends MoveBy {
   final BattleScene owner;

   SlideBackMove(BattleScene scene, float duration, float dx, float dy) {
      super(0.2F, -800.0F, 0.0F);
      this.owner = scene;
   }

   @Override
   public final void update(long delta, ActionEvent target) {
      super.update(delta, target);
      if (this.isDone()) {
         ((TextNode)target).removeFromParent();
      }

   }
}
