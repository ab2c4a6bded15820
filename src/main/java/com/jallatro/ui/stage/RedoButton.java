/*
 * The redo button at (417, 308) on the simple fail layout. A click plays a sound, reports a click
 * event with its normal text and the gunId, and switches straight to scene 6, with no panel
 * slide-out.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;

final class RedoButton extends Button2 {
   final FailScreen owner;

   RedoButton(FailScreen screen, String image, float x, float y) {
      super(image, 417.0F, 308.0F);
      this.owner = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + owner.getSceneId(), "", "0", this.getNormalText() + owner.gunId);
      GameManager.getInstance().sceneManager.changeScene(6);
      return true;
   }
}
