/*
 * Guide button at 529,319 that selects stage 1, hides the player, reports Guard_Weapon, pauses the
 * guide and changes to scene 6, the scene that PowerEnoughDialog also leaves for.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;

final class WeaponButton extends Button2 {
   final GuideController owner;

   WeaponButton(GuideController owner, String text, float x, float y) {
      super(text, 529.0F, 319.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      GameManager.getGameState().selectStage(1);
      GameManager.getPlayerState().setVisible(false);
      AnalyticsTracker.reportEvent("Event_Guard", "Guard_Weapon", "", "0", "");
      this.owner.pause();
      GameManager.getInstance().sceneManager.changeScene(6);
      return true;
   }
}
