/*
 * A callback that hides the game manager's wait dialog unless the player state's popupManager flag
 * is set; it does not run the base callback.
 */
package com.jallatro.ai;

import com.jallatro.main.GameManager;

import app.action.Callback;

public final class ReturnToBaseTrigger extends Callback {
   public ReturnToBaseTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void run() {
      if (!GameManager.getPlayerState().popupManager) {
         GameManager.getInstance().hideWaitDialog();
      }

   }

   final Actor owner;
}
