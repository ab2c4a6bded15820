/*
 * Deferred callback that, when an action sequence runs it, asks the game's scene manager to switch
 * to the scene number captured at construction.
 */
package com.jallatro.endless;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class ChangeStageAction extends Callback {
   final EndlessScreen scene;
   final int stage;

   ChangeStageAction(EndlessScreen scene, int stage) {
      this.scene = scene;
      this.stage = stage;
   }

   @Override
   public final void run() {
      GameManager.getInstance().sceneManager.changeScene(this.stage);
   }
}
