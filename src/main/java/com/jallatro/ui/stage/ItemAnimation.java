/*
 * A 0.2 s delay that, once done, starts the item pickup animation on several nodes at once. The
 * node it runs on is magnified and removed by ScaleMove, and the panel plays a repeating slide.
 * The target plays IconFlyAction alongside PulseScale, and IconFlyAction's completion detaches
 * every node this class holds.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;
import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Point;
import app.scene.TextNode;

final class ItemAnimation extends DelayAction {
   final BattleScene owner;
   final TextNode panel;
   final TextNode icon;
   final TextNode shadow;
   final TextNode target;

   ItemAnimation(BattleScene scene, float duration, TextNode panel, TextNode icon, TextNode shadow, TextNode target) {
      super(0.2F);
      this.owner = scene;
      this.panel = panel;
      this.icon = icon;
      this.shadow = shadow;
      this.target = target;
   }

   @Override
   public final void update(long delta, ActionEvent target) {
      // Everything below starts only after the delay reports done.
      super.update(delta, target);
      if (this.isDone()) {
         TextNode panelNode = (TextNode)target;
         // The magnify and ScaleMove both run at the same time on the delayed node for 0.3 s each,
         // and ScaleMove detaches the node when it completes.
         ScaleTo magnify = new ScaleTo(0.3F, new Point(1.3F, 1.3F), 1, 1);
         ActionRunner.getInstance().runAction(panelNode, magnify);
         panelNode = (TextNode)target;
         ScaleMove shrinkMove = new ScaleMove(this, 0.3F, 0.0F);
         ActionRunner.getInstance().runAction(panelNode, shrinkMove);
         this.panel.setVisible(true);
         // On each pass, ResetPanelAction puts the panel back at x 0 and z-order 30. The panel
         // then moves 370 in 0.2 s, moves 80 more while scaling to 0 in 0.1 s, and waits 0.2 s, so
         // a pass covers 450 px in 0.5 s.
         Sequence swirlSeq = new ResetPanelAction(this);
         swirlSeq.add(new MoveBy(0.2F, 370.0F, 0.0F));
         swirlSeq.add(new Spawn(new MoveBy(0.1F, 80.0F, 0.0F), this.panel, new ScaleTo(0.1F, 0.0F), this.panel));
         swirlSeq.add(new DelayAction(0.2F));
         swirlSeq.setRepeat(1);
         panelNode = this.panel;
         ActionRunner.getInstance().runAction(panelNode, swirlSeq);
         // The two ScaleTo steps take 0.125 s and 0.375 s, so one IconFlyAction pass lasts 0.5 s,
         // matching PulseScale's 0.5 s. setRepeat(5) is applied to that sequence.
         PulseScale pulseScale = new PulseScale(this, 0.5F, new Point(1.0F, 1.0F), 1, 1);
         Action shrinkAction = new ScaleTo(0.125F, 50.0F);
         Action expandAction = new ScaleTo(0.375F, 0.0F);
         IconFlyAction flySeq = new IconFlyAction(this, shrinkAction, expandAction, pulseScale);
         flySeq.setRepeat(5);
         TextNode targetNode = this.target;
         ActionRunner.getInstance().runAction(targetNode, flySeq);
         targetNode = this.target;
         ActionRunner.getInstance().runAction(targetNode, pulseScale);
      }

   }
}
