/*
 * Buy button of the weapon offer dialog, placed at 424,-19: a tap plays sound 50, logs a click and
 * asks the dialog to buy its weapon.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class BuyButton extends Button2 {
   final PowerEnoughDialog owner;

   BuyButton(PowerEnoughDialog owner, String text, float x, float y) {
      super(text, 424.0F, -19.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      // The event label is the dialog's layer number as text, and the value is the button's normal
      // text with gunType appended.
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + this.owner.getLayer(), "", "0", this.getNormalText() + this.owner.gunType);
      this.owner.buy();
      return true;
   }

   @Override
   public final void onPress() {
      super.onPress();
      this.setY(-8.0F);
   }

   @Override
   public final void onCancel() {
      super.onCancel();
      this.setY(-19.0F);
   }
}
