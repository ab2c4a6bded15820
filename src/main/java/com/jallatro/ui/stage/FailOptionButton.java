/*
 * Base for the fail screen's option buttons. It draws the image at (x, 104), puts the label at
 * (18, 125), and shows a Failed_Btn_pre overlay only while the button is held.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import app.scene.TextNode;

class FailOptionButton extends Button2 {
   final FailScreen owner;
   private TextNode background = null;

   public FailOptionButton(FailScreen screen, String image, String label, int x, int y) {
      super(image, (float)x, 104.0F);
      this.owner = screen;
      this.background = new TextNode("Failed_Btn_pre", 5.0F, 5.0F);
      this.addChild(this.background);
      // The overlay starts hidden, so it appears only between onPress and onCancel and acts as the
      // pressed highlight.
      this.background.setVisible(false);
      this.addChild(new TextNode(label, 18.0F, 125.0F));
   }

   @Override
   public final void onPress() {
      this.background.setVisible(true);
      super.onPress();
   }

   @Override
   public final void onCancel() {
      this.background.setVisible(false);
      super.onCancel();
   }
}
