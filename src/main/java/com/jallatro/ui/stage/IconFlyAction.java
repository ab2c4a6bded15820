/*
 * A two-step sequence that ItemAnimation runs on its target. Each reset calls alignTo(0.3, 0.3, 1,
 * 1) on the target and restarts the shared pulse. Once the sequence reports done, it stops actions
 * on the target, icon and panel and detaches the target, icon, shadow and panel.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;
import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.TextNode;

final class IconFlyAction extends Sequence {
   final ItemAnimation owner;
   final ScaleTo pulse;

   IconFlyAction(ItemAnimation animation, Action first, Action second, ScaleTo pulse) {
      super(first, second);
      this.owner = animation;
      this.pulse = pulse;
   }

   @Override
   public final void reset() {
      super.reset();
      owner.target.alignTo(0.3F, 0.3F, 1, 1);
      // The pulse also runs directly on the target, so resetting it here restarts that pulse at
      // the start of each pass.
      pulse.reset();
   }

   @Override
   public final void update(long delta, ActionEvent target) {
      super.update(delta, target);
      // Cleanup waits for isDone, so the nodes stay on screen for the whole sequence, including
      // its set repeats.
      if (this.isDone()) {
         ActionRunner.getInstance().stopActions((TextNode)target);
         ((TextNode)target).removeFromParent();
         owner.icon.removeFromParent();
         ActionRunner.getInstance().stopActions(owner.icon);
         owner.shadow.removeFromParent();
         ActionRunner.getInstance().stopActions(owner.icon);
         ActionRunner.getInstance().stopActions(owner.panel);
         owner.panel.removeFromParent();
      }

   }
}
