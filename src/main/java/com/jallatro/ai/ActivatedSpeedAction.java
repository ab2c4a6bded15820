/*
 * A SpeedAction variant that keeps its actor and step size and sets the actor's track direction:
 * forward unless activated is true.
 */
package com.jallatro.ai;

public class ActivatedSpeedAction extends SpeedAction {
   public ActivatedSpeedAction(Actor actor, float targetValue, float delay, long jumpInterval, int startTime, float stepSize, boolean activated) {
      super(actor, targetValue, delay, jumpInterval, startTime, stepSize);
      this.owner = actor;
      this.speed = stepSize;
      actor.getTrack().setForward(!activated);
   }

   final Actor owner;
}
