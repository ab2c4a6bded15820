/*
 * The base interpolation for actor animations; when its value is reset, it turns the actor toward
 * where it should look. It can be built from explicit timing values or from a ConfigTable entry.
 */
package com.jallatro.ai;

import com.threed.jpct.SimpleVector;
import com.jallatro.anim.ConfigTable;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;

public class PlayerTrackingAction extends InterpolateAction {
   public PlayerTrackingAction(Actor actor, float targetValue, float delay, long jumpInterval, int startTime) {
      super(targetValue, delay, jumpInterval, startTime);
      this.owner = actor;
   }

   public PlayerTrackingAction(Actor actor, ConfigTable table) {
      super(table);
      this.owner = actor;
   }

   @Override
   public final void resetValue() {
      super.resetValue();
      // Command facing (units on nodes, with no track), camera and scripted facing pick the command's end;
      // only otherwise is the track's current position used.
      SimpleVector a = GameManager.getPlayerState().isCommandFacing() ? this.owner.moveCommand.end : (GameManager.getPlayerState().isCameraFacing() ? this.owner.moveCommand.end : (GameManager.getPlayerState().isScriptedFacing() ? this.owner.moveCommand.end : this.owner.getTrack().getCurrentPosition()));
      // A null target falls back to the camera position. The camera check below then overrides
      // whatever was chosen, so camera facing always ends up toward the camera.
      if (a != null) {
         this.owner.faceTarget(a, 0.0F);
      } else {
         this.owner.faceTarget(SceneRenderer.camera.getPosition(), 0.0F);
      }

      if (GameManager.getPlayerState().isCameraFacing()) {
         this.owner.faceTarget(SceneRenderer.camera.getPosition(), 0.0F);
      }
   }

   final Actor owner;
}
