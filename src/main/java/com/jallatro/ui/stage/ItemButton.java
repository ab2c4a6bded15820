/*
 * One of the fail screen's option buttons, at x 450. A click plays a sound, reports a click event
 * tagged with the button's normal text and the screen's gunId, and switches to scene 3 without any
 * exit animation.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;

final class ItemButton extends FailOptionButton {
   final FailScreen screen;

   ItemButton(FailScreen screen, String image, String label, int x, int y) {
      super(screen, image, label, 450, 104);
      this.screen = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + screen.getSceneId(), "", "0", this.getNormalText() + screen.gunId);
      GameManager.getInstance().sceneManager.changeScene(3);
      return true;
   }
}
