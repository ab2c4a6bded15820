/*
 * The back button on the fail panel at (100, 18). A click plays a sound and runs
 * FailScreen.updateIndices, which reports the click and slides the panel out before scene 4.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class TopBackButton extends Button2 {
   final FailScreen owner;

   TopBackButton(FailScreen screen, String image, float x, float y) {
      super(image, 100.0F, 18.0F);
      this.owner = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      owner.updateIndices();
      return true;
   }
}
