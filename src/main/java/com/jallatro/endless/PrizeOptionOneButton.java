/*
 * Tab button for mode 0. A click slides the screen's content out, waits scene.speed, then runs
 * PrizeOptionOneAction to set mode 0 and slide in again. The sequence runs on the button itself.
 */
package com.jallatro.endless;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.scene.Button2;

final class PrizeOptionOneButton extends Button2 {
   final EndlessScreen scene;

   PrizeOptionOneButton(EndlessScreen scene, String image, float x, float y) {
      super(image, 757.0F, 56.0F);
      this.scene = scene;
   }

   @Override
   public final boolean onClick() {
      this.scene.slideOut();
      Sequence sequence = new Sequence(new DelayAction(this.scene.speed), new PrizeOptionOneAction(this));
      ActionRunner.getInstance().runAction(this, sequence);
      return true;
   }
}
