/*
 * The completion callback for FailScreen.retry. It switches to scene 6 only after the panel's
 * slide-out has finished.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class RetryAction extends Callback {
   final FailScreen owner;

   RetryAction(FailScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void run() {
      GameManager.getInstance().sceneManager.changeScene(6);
   }
}
