/*
 * Button at 647,28 that advances the guide step on press rather than on click, running the new
 * step before the base press handling.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class NextButton extends Button2 {
   final GuideController owner;

   NextButton(GuideController owner, String text, float x, float y) {
      super(text, 647.0F, 28.0F);
      this.owner = owner;
   }

   @Override
   public final void onPress() {
      ++this.owner.step;
      this.owner.runStep();
      super.onPress();
   }
}
