/*
 * A sequence whose reset puts ItemAnimation's panel back at x 0, keeping its y, and raises its
 * z-order to 30, so each repeat of the slide starts from the same place.
 */
package com.jallatro.ui.stage;

import app.action.Sequence;
import app.scene.TextNode;

final class ResetPanelAction extends Sequence {
   final ItemAnimation owner;

   ResetPanelAction(ItemAnimation animation) {
      this.owner = animation;
   }

   @Override
   public final void reset() {
      super.reset();
      TextNode panel = owner.panel;
      panel.setPosition(0.0F, owner.panel.getY());
      owner.panel.setZOrder(30);
   }
}
