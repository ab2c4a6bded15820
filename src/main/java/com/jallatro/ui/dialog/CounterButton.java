/*
 * Button at 0,0 that moves the guide one step forward; step is raised before runStep, so runStep
 * acts on the new step.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class CounterButton extends Button2 {
   final GuideController owner;

   CounterButton(GuideController owner, String text, float x, float y) {
      super(text, 0.0F, 0.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      ++this.owner.step;
      this.owner.runStep();
      return true;
   }
}
