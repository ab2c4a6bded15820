/*
 * Camera move built on CameraBase that switches player input off on every update, after the base
 * update runs; GuardEndCallback and EnableInputTask are where input is turned back on.
 */
package com.jallatro.ui.dialog;

import app.action.ActionEvent;
import com.jallatro.battle.camera.CameraBase;
import com.jallatro.main.GameManager;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

final class GuardCamera extends CameraBase {
   final GuideController owner;

   GuardCamera(GuideController owner, float duration, SimpleVector target, Camera camera) {
      super(duration, target, camera);
      this.owner = owner;
   }

   @Override
   public final void onUpdate(long time, ActionEvent event) {
      super.onUpdate(time, event);
      GameManager.getPlayerState().setInputEnabled(false);
   }
}
