package com.jallatro.ui.stage;

import app.engine.action.ActionEvent;
import app.engine.action.ScaleBy;
import app.scene.Point;

/**
 * Scale-by of 0.5s that is restarted on every pulse. Only the scale argument is used.
 */
final class PulseScale extends ScaleBy {
   final ItemAnimation owner;

   PulseScale(ItemAnimation animation, float duration, Point scale, int anchorX, int anchorY) {
      super(0.5F, scale, 1, 1);
      this.owner = animation;
   }

   @Override
   public final void onUpdate(long delta, ActionEvent target) {
      super.onUpdate(delta, target);
   }
}
