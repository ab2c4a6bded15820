package com.jallatro.ui.stage;

import app.engine.action.ActionEvent;
import app.engine.action.Callback;
import com.jallatro.main.SceneRenderer;

/**
 * Draws the popup group into the frame buffer each update until the group is cleared, then
 * finishes itself. A finished action does no further drawing.
 */
final class CheckMoveAction extends Callback {
   final BattleScene owner;

   CheckMoveAction(BattleScene scene) {
      this.owner = scene;
   }

   @Override
   public final void onUpdate(long delta, ActionEvent target) {
      if (!this.isFinished()) {
         if (owner.popupGroup != null) {
            owner.popupGroup.render(SceneRenderer.frameBuffer);
         } else {
            this.finish();
         }
      }

   }
}
