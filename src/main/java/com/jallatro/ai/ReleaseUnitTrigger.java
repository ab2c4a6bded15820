package com.jallatro.ai;

import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.stage.BattleScene;

import engine.core.action.Callback;
import app.scene.SceneManager;

public final class ReleaseUnitTrigger extends Callback {
   public ReleaseUnitTrigger(Actor actor) {
      this.owner = actor;
   }

   @Override
   public final void call() {
      // Scene id 2 is cast to BattleScene; a missing scene skips everything, including super.call.
      BattleScene battleScene = (BattleScene) SceneManager.getInstance().getScene(2);
      if (battleScene != null) {
         battleScene.setEnabledRecursive(false);
         battleScene.setActive(true);
         GuideController.getInstance().onTargetHit(this.owner);
         super.call();
      }
   }

   final Actor owner;
}
