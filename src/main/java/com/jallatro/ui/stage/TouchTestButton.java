/*
 * A button at (672, 352) on the battle scene. Each click logs "Fire" at error level under the tag
 * TouchTest and calls tick() once on the player state.
 */
package com.jallatro.ui.stage;

import android.util.Log;
import app.scene.Button2;
import com.jallatro.main.GameManager;

final class TouchTestButton extends Button2 {
   final BattleScene owner;

   TouchTestButton(BattleScene scene, String image, float x, float y) {
      super(image, 672.0F, 352.0F);
      this.owner = scene;
   }

   @Override
   public final boolean onClick() {
      Log.e("TouchTest", "Fire");
      GameManager.getPlayerState().tick();
      return true;
   }
}
