/*
 * One of the fail screen's option buttons, at x 94. A click plays a sound, reports a click event
 * tagged with the button's normal text and the screen's gunId, and switches to scene 5 without any
 * exit animation.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;

final class PowerButton extends FailOptionButton {
   final FailScreen screen;

   PowerButton(FailScreen screen, String image, String label, int x, int y) {
      super(screen, image, label, 94, 104);
      this.screen = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + screen.getSceneId(), "", "0", this.getNormalText() + screen.gunId);
      GameManager.getInstance().sceneManager.changeScene(5);
      return true;
   }
}
