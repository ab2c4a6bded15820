/*
 * Guard button at 114,280 that hands control to the pause screen on press. It disables the guide's
 * action button and enables the pause screen's continue button, giving it the guide's slot as
 * priority. It then moves the guide hand to 577,386 with an endless pulse, removes the second hand
 * and starts a GuardEndCallback on the guide.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.Sequence;
import app.action.ScaleTo;
import app.scene.Button2;
import app.scene.Point;
import app.scene.TextNode;

final class GuardButton extends Button2 {
   final GuideController owner;

   GuardButton(GuideController owner, String text, float x, float y) {
      super(text, 114.0F, 280.0F);
      this.owner = owner;
   }

   @Override
   public final void onPress() {
      this.owner.actionButton.setEnabledRecursive(false);
      PauseScreen.getInstance().continueButton.setPriority(this.owner.slot);
      PauseScreen.getInstance().continueButton.setEnabledRecursive(true);
      TextNode hand = this.owner.guideHand;
      // Stopping the hand's running actions first keeps the new loop from stacking on any
      // animation already running.
      ActionRunner.getInstance().stopActions(hand);
      this.owner.guideHand.setPosition(577.0F, 386.0F);
      Sequence swing = new Sequence(new ScaleTo(0.7F, new Point(-0.5F, 0.5F), 1, 1), new GuardAnimTask(this));
      swing.setRepeat(-1);
      hand = this.owner.guideHand;
      ActionRunner.getInstance().runAction(hand, swing);
      this.owner.secondGuideHand.removeFromParent();
      this.owner.secondGuideHand.setVisible(false);
      GuideController guide = this.owner;
      GuardEndCallback endCallback = new GuardEndCallback(this);
      ActionRunner.getInstance().runAction(guide, endCallback);
      super.onPress();
   }
}
