/*
 * Runs on the guide once GuardButton starts it and waits until the pause screen stops running. It
 * then hides the guide hand, restores the touch depth to the guide's slot, advances and runs the
 * next step, logs Guard_Game_Speed and turns player input on.
 */
package com.jallatro.ui.dialog;

import app.action.ActionEvent;
import app.action.Callback;
import app.touch.TouchDispatcher;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;

final class GuardEndCallback extends Callback {
   final GuardButton owner;

   GuardEndCallback(GuardButton owner) {
      this.owner = owner;
   }

   @Override
   public final void update(long time, ActionEvent event) {
      // 等待暂停界面关闭后进入下一步
      if (!this.isDone() && !PauseScreen.getInstance().isRunning()) {
         this.owner.owner.guideHand.setVisible(false);
         TouchDispatcher.getInstance().setMaxDepth(this.owner.owner.slot);
         ++this.owner.owner.step;
         AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_Speed", "", "0", "");
         this.owner.owner.runStep();
         GameManager.getPlayerState().setInputEnabled(true);
         // finish makes isDone true, so later updates skip the block and the step advances only
         // once.
         this.finish();
      }
   }
}
