/*
 * A per-frame callback that renders the battle scene's popup group into the shared frame buffer on
 * each update, and finishes itself the first time the group is null.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.Callback;
import com.jallatro.main.SceneRenderer;

final class CheckMoveAction extends Callback {
   final BattleScene owner;

   CheckMoveAction(BattleScene scene) {
      this.owner = scene;
   }

   @Override
   public final void update(long delta, ActionEvent target) {
      // Once finished, later updates skip both branches, so a popup group that reappears
      // afterwards is not drawn by this action.
      if (!this.isDone()) {
         if (owner.popupGroup != null) {
            owner.popupGroup.render(SceneRenderer.frameBuffer);
         } else {
            this.finish();
         }
      }

   }
}
