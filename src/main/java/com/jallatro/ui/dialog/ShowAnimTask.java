/*
 * Starts an endless loop on a target node. Each cycle scales toward 80% of the stored offsets with
 * 0.7 as the duration argument, then ShowAnimEnd realigns the node to the full offsets.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.Sequence;
import app.action.ScaleTo;
import app.scene.SceneNode;

final class ShowAnimTask extends Callback {
   final GuideController owner;
   final float offsetX;
   final float offsetY;
   final SceneNode target;

   ShowAnimTask(GuideController owner, float offsetX, float offsetY, SceneNode target) {
      this.owner = owner;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.target = target;
   }

   @Override
   public final void run() {
      // For offsets -0.73 and 0.73, the scale target is -0.584 and 0.584.
      Sequence loop = new Sequence(new ScaleTo(0.7F, this.offsetX * 0.8F, this.offsetY * 0.8F), new ShowAnimEnd(this));
      loop.setRepeat(-1);
      SceneNode node = this.target;
      ActionRunner.getInstance().runAction(node, loop);
   }
}
