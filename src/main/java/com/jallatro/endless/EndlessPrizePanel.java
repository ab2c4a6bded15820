/*
 * One row of the day-prize list, showing the required points, the prize text and a claim button,
 * all read from the shared EndlessData for prizeIndex. refreshPrizeState is run at construction
 * and can be called again to bring the row back in line after the data changes.
 */
package com.jallatro.endless;

import app.engine.widget.ListItem;
import app.scene.Button2;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;

final class EndlessPrizePanel extends ListItem {
   private TextBlock scoreBlock = null;
   private TextBlock prizeBlock = null;
   private Button2 getPrizeButton = null;
   /**
    * Index into EndlessData's six parallel prize arrays; GetPrizeButton also sends it as the award
    * index.
    */
   int prizeIndex = 0;
   final EndlessScreen scene;

   public EndlessPrizePanel(EndlessScreen scene, int prizeIndex) {
      this.scene = scene;
      this.setSize(340.0F, 47.0F);
      this.prizeIndex = prizeIndex;
      this.scoreBlock = new TextBlock("", new Point(0.0F, 0.0F), new Size(90.0F, 47.0F), 43, 18, 1, 1);
      this.addChild(this.scoreBlock);
      this.prizeBlock = new TextBlock("", new Point(90.0F, 0.0F), new Size(170.0F, 47.0F), 43, 15, 1, 1);
      this.addChild(this.prizeBlock);
      this.getPrizeButton = new GetPrizeButton(this, "Endless_Btn_GetPrize", 250.0F, 3.0F, scene);
      this.getPrizeButton.setPressedText("Endless_Btn_GetPrize_pre");
      this.getPrizeButton.setDisabledText("Endless_Btn_GetPrize_dis");
      this.addChild(this.getPrizeButton);
      this.refreshPrizeState();
   }

   public final void refreshPrizeState() {
      // The bounds checks leave the labels blank for an index past the arrays instead of throwing.
      if(this.prizeIndex < EndlessData.getInstance().levelThresholds.length && this.scoreBlock != null) {
         this.scoreBlock.setText("" + EndlessData.getInstance().levelThresholds[this.prizeIndex]);
      }

      if(this.prizeIndex < EndlessData.getInstance().prizeTexts.length && this.prizeBlock != null) {
         this.prizeBlock.setText("" + EndlessData.getInstance().prizeTexts[this.prizeIndex]);
      }

      // 0 = not reached, 1 = claimable, 2 = already claimed
      int state = EndlessData.getInstance().getPrizeState(this.prizeIndex);
      // States 0 and 2 both end with the button disabled and differ only in the disabled image.
      // Each branch enables the button before changing its image and state, and disables it last.
      // Any other state value leaves the button as it was.
      if(state == 0) {
         this.getPrizeButton.setEnabledRecursive(true);
         this.getPrizeButton.setDisabledText("Endless_Btn_GetPrize_dis");
         this.getPrizeButton.setState((byte)2);
         this.getPrizeButton.setEnabledRecursive(false);
      } else if(state == 1) {
         this.getPrizeButton.setEnabledRecursive(true);
         this.getPrizeButton.setState((byte)0);
      } else if(state == 2) {
         this.getPrizeButton.setEnabledRecursive(true);
         this.getPrizeButton.setDisabledText("Endless_Btn_GetPrize_got");
         this.getPrizeButton.setState((byte)2);
         this.getPrizeButton.setEnabledRecursive(false);
      }

   }
}
