/*
 * A back button on the fail screen's bottom panel. A click plays a throttled sound and runs
 * FailScreen.updateIndices, the same exit path the top back button uses. Pressing shifts it to
 * (58, -5), and cancelling puts it back at (71, -8).
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class BottomBackButton extends Button2 {
   final FailScreen owner;

   BottomBackButton(FailScreen screen, String image, float x, float y) {
      super(image, 71.0F, -8.0F);
      this.owner = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      owner.updateIndices();
      return true;
   }

   @Override
   public final void onPress() {
      super.onPress();
      this.setPosition(58.0F, -5.0F);
   }

   @Override
   public final void onCancel() {
      super.onCancel();
      this.setPosition(71.0F, -8.0F);
   }
}
