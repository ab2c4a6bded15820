/*
 * A callback that pauses the player state when flag is true and then runs the stored sequence on
 * the battle scene's popupGroup. popupGroup is read at run time, and base run is called last,
 * after the sequence has started.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.Sequence;
import app.scene.SceneNode;
import com.jallatro.main.GameManager;

final class ShowItemAction extends Callback {
   final BattleScene owner;
   final boolean flag;
   final Sequence item;

   ShowItemAction(BattleScene scene, boolean flag, Sequence item) {
      this.owner = scene;
      this.flag = flag;
      this.item = item;
   }

   @Override
   public final void run() {
      if (this.flag) {
         GameManager.getPlayerState().setPaused(true);
      }

      SceneNode popup = owner.popupGroup;
      Sequence slideOut = this.item;
      ActionRunner.getInstance().runAction(popup, slideOut);
      super.run();
   }
}
