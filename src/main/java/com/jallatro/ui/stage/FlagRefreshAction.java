/*
 * A callback that detaches the node it runs on from that node's parent. When refresh is true, it
 * also unpauses the player state and re-enables the battle scene recursively.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.Callback;
import app.scene.SceneNode;
import com.jallatro.main.GameManager;

final class FlagRefreshAction extends Callback {
   final BattleScene owner;
   final boolean refresh;

   FlagRefreshAction(BattleScene scene, boolean refresh) {
      this.owner = scene;
      this.refresh = refresh;
   }

   @Override
   public final void update(long delta, ActionEvent target) {
      // The base update runs first, so removal and unpausing happen after whatever the base
      // Callback does on this tick.
      super.update(delta, target);
      ((SceneNode)target).removeFromParent();
      if (this.refresh) {
         GameManager.getPlayerState().setPaused(false);
         owner.setEnabledRecursive(true);
      }

   }
}
