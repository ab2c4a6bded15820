/*
 * An interpolation from 0.5 to 0.9 over a duration of 1000 with count -1, targeting index 5 on an
 * actor and its gun. The actor is turned to face the camera. Each step ends the action once the
 * actor is handled.
 */
package com.jallatro.ai;

import com.jallatro.anim.InterpolateAction;
import com.jallatro.main.SceneRenderer;

public final class GuardAction extends InterpolateAction {

   public GuardAction(Actor host) {
      super(0.5F, 0.9F, 1000L, -1);
      this.owner = host;
      this.addTarget(host, 5);
      this.addTarget(host.gun, 5);
      host.faceTarget(SceneRenderer.camera.getPosition(), 0.0F);
      // Type code 12 keeps the same timing values but replaces both targets with index 6.
      if (12 == host.data.getTypeCode()) {
         this.startValue = 0.5F;
         this.endValue = 0.9F;
         this.duration = 1000L;
         this.remainingCount = -1.0F;
         this.targets.clear();
         this.addTarget(this.owner, 6);
         this.addTarget(this.owner.gun, 6);
         this.owner.faceTarget(SceneRenderer.camera.getPosition(), 0.0F);
      }

   }

   @Override
   public final void onStep() {
      super.onStep();
      if (this.owner.handled) {
         this.finish();
      }
   }

   final Actor owner;
}
