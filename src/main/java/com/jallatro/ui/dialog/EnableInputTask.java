/*
 * When run, turns player input on; GuardCamera switches it off on every update.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class EnableInputTask extends Callback {
   final GuideController owner;

   EnableInputTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GameManager.getPlayerState().setInputEnabled(true);
   }
}
