/*
 * Two-action sequence that, once both actions are done, starts an endless back-and-forth swing of
 * the guide hand.
 */
package com.jallatro.ui.dialog;

import app.action.Action;
import app.action.ActionEvent;
import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.Sequence;
import app.scene.TextNode;

final class FlipAnimation extends Sequence {
   final GuideController owner;

   FlipAnimation(GuideController owner, Action first, Action second) {
      super(first, second);
      this.owner = owner;
   }

   @Override
   public final void update(long time, ActionEvent event) {
      super.update(time, event);
      if (this.isDone()) {
         // The two moves cancel out (+169 then -169 along x), so with repeat -1 the hand keeps
         // swinging between its start and 169 beyond it.
         Sequence swing;
         (swing = new Sequence(new MoveBy(1.7F, 169.0F, 0.0F), new MoveBy(1.7F, -169.0F, 0.0F))).setRepeat(-1);
         TextNode hand = this.owner.guideHand;
         ActionRunner.getInstance().runAction(hand, swing);
      }

   }
}
