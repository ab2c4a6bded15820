/*
 * One of the fail screen's option buttons, at x 272. A click plays a sound, reports a click event
 * tagged with the button's normal text and the screen's gunId, and switches to scene 4, the scene
 * the back path also reaches.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;

final class LevelButton extends FailOptionButton {
   final FailScreen screen;

   LevelButton(FailScreen screen, String image, String label, int x, int y) {
      super(screen, image, label, 272, 104);
      this.screen = screen;
   }

   @Override
   public final boolean onClick() {
      MusicManager.playSoundThrottled(50);
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + screen.getSceneId(), "", "0", this.getNormalText() + screen.gunId);
      GameManager.getInstance().sceneManager.changeScene(4);
      return true;
   }
}
