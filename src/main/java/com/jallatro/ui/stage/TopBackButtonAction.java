/*
 * The completion callback for FailScreen.updateIndices. It switches to scene 4 only after the
 * panel's slide-out has finished.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class TopBackButtonAction extends Callback {
   final FailScreen owner;

   TopBackButtonAction(FailScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void run() {
      GameManager.getInstance().sceneManager.changeScene(4);
   }
}
