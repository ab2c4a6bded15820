/*
 * Close button of the about dialog: a tap plays sound 50 through the throttled player and pauses
 * the owning dialog.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;

final class AboutCloseButton extends app.scene.Button2 {
   final AboutDialog owner;

   AboutCloseButton(AboutDialog owner, String text, float x, float y) {
      super(text, 598.0F, 28.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      this.owner.pause();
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
      // Cancel goes back to the fixed 598,28 set in the constructor rather than subtracting the
      // press offset, so the button ends where it started.
      this.setPosition(598.0F, 28.0F);
   }
}
