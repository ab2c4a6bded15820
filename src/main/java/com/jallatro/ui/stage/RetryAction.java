package com.jallatro.ui.stage;

import app.engine.action.Callback;
import com.jallatro.main.GameManager;

/**
 * Runs after the retry exit animation and opens page 6.
 */
final class RetryAction extends Callback {
   final FailScreen owner;

   RetryAction(FailScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void run() {
      GameManager.getInstance().updater.openPage(6);
   }
}
