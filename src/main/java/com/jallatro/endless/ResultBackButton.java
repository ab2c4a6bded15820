/*
 * Back button of the result screen: plays sound 50, restarts texture cache loading unless
 * low-memory mode is on, clears the player's endless flag and switches to scene 17.
 */
package com.jallatro.endless;

import com.jallatro.audio.MusicManager;
import app.scene.Button2;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class ResultBackButton extends Button2 {
   final EndlessResultScreen screen;

   ResultBackButton(EndlessResultScreen screen, String image, float x, float y) {
      super(image, 150.0F, 18.0F);
      this.screen = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      // The texture cache is kept in low-memory mode.
      if(!GameConfig.lowMemoryMode) {
         GameManager.getInstance().textureCache.startInit();
      }

      EndlessResultScreen resultScreen = this.screen;
      // Same flag-then-scene order as EndlessResultScreen.onShow.
      GameManager.getPlayerState().setEndless(false);
      GameManager.getInstance().sceneManager.changeScene(17);
      return true;
   }
}
