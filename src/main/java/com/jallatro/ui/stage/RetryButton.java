/*
 * A retry button at (265, -4). A click plays a sound, reports a click event with its normal text
 * and the gunId, and then calls FailScreen.retry, which slides the panel out before scene 6.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;

final class RetryButton extends Button2 {
   final FailScreen owner;

   RetryButton(FailScreen screen, String image, float x, float y) {
      super(image, 265.0F, -4.0F);
      this.owner = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + owner.getSceneId(), "", "0", this.getNormalText() + owner.gunId);
      owner.retry();
      return true;
   }
}
