/*
 * An interpolation that moves an actor toward the start point of its move command. The distance
 * per update is speed × delta, computed in update before the base update steps it. A step finishes
 * the action when there is no start point, or once moveToward reports the point reached.
 */
package com.jallatro.ai;

import com.jallatro.anim.InterpolateAction;

import app.action.ActionEvent;

public class TimedSpeedAction extends InterpolateAction {

   public TimedSpeedAction(Actor host, float startValue, float limit, long intervalMs, int maxLoops, float speedModifier) {
      super(startValue, limit, intervalMs, maxLoops);
      this.speed = 0.0F;
      this.elapsed = 0.0F;
      this.owner = host;
      this.speed = speedModifier;
   }

   @Override
   protected final void onStep() {
      if (this.owner.moveCommand.start == null) {
         this.finish();
      } else if (this.owner.moveToward(this.owner.moveCommand.start, this.elapsed)) {
         this.finish();
      }
   }

   @Override
   public final void update(long delta, ActionEvent actionEvent) {
      this.elapsed = this.speed * (float)delta;
      super.update(delta, actionEvent);
   }

   final Actor owner;
   protected float speed;
   protected float elapsed;
}
