/*
 * When run, shows talk 0 with a well-done message that suggests adjusting the crosshair from the
 * pause screen, then makes the guide's dialog visible and re-enables its grey layer.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class AimHintTask extends Callback {
   final GuideController owner;

   AimHintTask(GuideController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.dialog.showTalk(0, "干得好！如果你对准星瞄准不满意，请打开“暂停”界面进行调整。");
      this.owner.dialog.setVisible(true);
      this.owner.greyLayer.setEnabledRecursive(true);
   }
}
