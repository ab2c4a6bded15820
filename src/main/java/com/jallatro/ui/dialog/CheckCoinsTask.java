/*
 * Grants a guide reward once: when the current scene's entry in the guide state table is 1, it
 * applies reward 0,0,2000, dispatches scene event 0,0, marks the entry 2 and saves.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;
import app.scene.SceneManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class CheckCoinsTask extends Callback {
   final GuideController owner;

   CheckCoinsTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      boolean rewardDue = 1 == GuideController.getState(GameConfig.currentSceneId, this.owner.stateTable);
      if (rewardDue) {
         GameManager.getGameState().applyReward(0, 0, 2000);
         SceneManager.getInstance().dispatchEvent(0, 0);
         // Moving the entry from 1 to 2 before saving keeps a later run from paying the 2000
         // again.
         GuideController.setState(this.owner, GameConfig.currentSceneId, this.owner.stateTable, 2);
         this.owner.saveConfig();
      }

   }
}
