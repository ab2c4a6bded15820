package com.jallatro.ui.stage;

import app.engine.action.Action;
import app.engine.action.ActionEvent;
import app.engine.action.ActionRunner;
import app.engine.action.ScaleBy;
import app.engine.action.Sequence;
import app.scene.TextNode;

/**
 * Sequence of two actions that resets the target's alignment and restarts the pulse on each run.
 */
final class IconFlyAction extends Sequence {
   final ItemAnimation owner;
   final ScaleBy pulse;

   IconFlyAction(ItemAnimation animation, Action first, Action second, ScaleBy pulse) {
      super(first, second);
      this.owner = animation;
      this.pulse = pulse;
   }

   @Override
   public final void run() {
      super.run();
      owner.target.alignTo(0.3F, 0.3F, 1, 1);
      pulse.restart();
   }

   @Override
   public final void onUpdate(long delta, ActionEvent target) {
      super.onUpdate(delta, target);
      // On completion it stops and removes the target, icon, shadow and panel. The shadow's own
      // actions are not stopped.
      if (this.isFinished()) {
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
