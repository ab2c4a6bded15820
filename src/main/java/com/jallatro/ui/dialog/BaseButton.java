/*
 * Guide button fixed at 637,409: a tap plays sound 50, reports the Guard_Base analytics event and
 * finishes the guide with code 16.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class BaseButton extends Button2 {
   final GuideController owner;

   BaseButton(GuideController owner, String text, float x, float y) {
      super(text, 637.0F, 409.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Guard", "Guard_Base", "", "0", "");
      this.owner.finish(16);
      return true;
   }
}
