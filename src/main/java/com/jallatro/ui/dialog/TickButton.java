/*
 * Button at 56,79 that, like NextButton, advances the guide step on press, running the new step
 * before the base press handling.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class TickButton extends Button2 {
   final GuideController owner;

   TickButton(GuideController owner, String text, float x, float y) {
      super(text, 56.0F, 79.0F);
      this.owner = owner;
   }

   @Override
   public final void onPress() {
      ++this.owner.step;
      this.owner.runStep();
      super.onPress();
   }
}
