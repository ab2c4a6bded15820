/*
 * Confirm button of the weapon offer dialog at 71,-8; a tap plays sound 50 and closes the dialog,
 * just as the close button does.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ConfirmButton extends Button2 {
   final PowerEnoughDialog owner;

   ConfirmButton(PowerEnoughDialog owner, String text, float x, float y) {
      super(text, 71.0F, -8.0F);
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
      // Pressing drops the button from y -8 to 3, an 11-unit shift that onCancel undoes.
      this.setY(3.0F);
   }

   @Override
   public final void onCancel() {
      super.onCancel();
      this.setY(-8.0F);
   }
}
