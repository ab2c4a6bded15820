package com.jallatro.ui.dialog;

import app.scene.Button2;
import app.scene.SceneManager;
import app.touch.TouchDispatcher;
import com.jallatro.audio.MusicManager;

/**
 * Leaves the pause screen and moves on to the next guide step.
 */
final class StartGameButton extends Button2 {
   final GuideController owner;

   StartGameButton(GuideController owner, String text, float x, float y) {
      super(text, 0.0F, 0.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      PauseScreen.getInstance().show();
      ++this.owner.step;
      // Removing the guide and adding it again puts its layer back in the scene, and its slot is
      // then made the touch dispatcher's maximum depth again.
      SceneManager.getInstance().removeLayer(this.owner);
      SceneManager.getInstance().addLayer(this.owner);
      TouchDispatcher.getInstance().setMaxDepth(this.owner.slot);
      // The pause screen stays in place but stops taking input while the guide runs.
      PauseScreen.getInstance().setEnabledRecursive(false);
      this.owner.runStep();
      return true;
   }
}
