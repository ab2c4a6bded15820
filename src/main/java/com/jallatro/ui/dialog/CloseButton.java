/*
 * Close button of the weapon offer dialog at 529,56: a tap plays sound 50 and runs the dialog's
 * close, a press shifts it by 2,2 and a cancel puts it back at 529,56.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class CloseButton extends Button2 {
   final PowerEnoughDialog owner;

   CloseButton(PowerEnoughDialog owner, String text, float x, float y) {
      super(text, 529.0F, 56.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      this.owner.close();
      return true;
   }

   @Override
   public final void onPress() {
      super.onPress();
      this.setPosition(this.getX() + 2.0F, this.getY() + 2.0F);
   }

   @Override
   public final void onCancel() {
      super.onCancel();
      this.setPosition(529.0F, 56.0F);
   }
}
