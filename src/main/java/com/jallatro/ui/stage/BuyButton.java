/*
 * A buy button on the fail screen's bottom panel. A click plays a sound, reports a click event
 * whose last field joins the button's normal text with the screen's gunId, and then calls
 * FailScreen.buyGun. Pressing lowers it from y -19 to -11, and cancelling restores -19.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;

final class BuyButton extends Button2 {
   final FailScreen owner;

   BuyButton(FailScreen screen, String image, float x, float y) {
      super(image, 424.0F, -19.0F);
      this.owner = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + owner.getSceneId(), "", "0", this.getNormalText() + owner.gunId);
      owner.buyGun();
      return true;
   }

   @Override
   public final void onPress() {
      super.onPress();
      this.setY(-11.0F);
   }

   @Override
   public final void onCancel() {
      super.onCancel();
      this.setY(-19.0F);
   }
}
