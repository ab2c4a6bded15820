/*
 * A ScaleTo toward the given scale with a fixed 0.5 s duration and anchors (1, 1), holding its
 * ItemAnimation. Its update only defers to ScaleTo, and IconFlyAction resets it on each pass.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.ScaleTo;
import app.scene.Point;

final class PulseScale extends ScaleTo {
   final ItemAnimation owner;

   PulseScale(ItemAnimation animation, float duration, Point scale, int anchorX, int anchorY) {
      super(0.5F, scale, 1, 1);
      this.owner = animation;
   }

   @Override
   public final void update(long delta, ActionEvent target) {
      super.update(delta, target);
   }
}
