/*
 * A callback that works on the battle scene when it is present. It disables the scene and its
 * children, hides it, tells the guide controller the actor was hit, and then runs the base
 * callback.
 */
package com.jallatro.ai;

import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.stage.BattleScene;

import app.action.Callback;
import app.scene.SceneManager;

public final class ReleaseUnitTrigger extends Callback {
   public ReleaseUnitTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void run() {
      // Scene id 2 is cast to BattleScene; a missing scene skips everything, including super.run.
      BattleScene battleScene = (BattleScene) SceneManager.getInstance().getScene(2);
      if (battleScene != null) {
         battleScene.setEnabledRecursive(false);
         battleScene.setHidden(true);
         GuideController.getInstance().onTargetHit(this.owner);
         super.run();
      }
   }

   final Actor owner;
}
