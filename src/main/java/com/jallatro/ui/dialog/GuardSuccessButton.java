/*
 * Guide button at 529,319, the same spot WeaponButton uses; a tap plays sound 50, reports
 * Guard_Success and finishes the guide with code 5.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class GuardSuccessButton extends Button2 {
   final GuideController owner;

   GuardSuccessButton(GuideController owner, String text, float x, float y) {
      super(text, 529.0F, 319.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Guard", "Guard_Success", "", "0", "");
      this.owner.finish(5);
      return true;
   }
}
