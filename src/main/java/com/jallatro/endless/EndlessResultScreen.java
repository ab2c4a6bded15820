/*
 * Scene 18, shown after an endless run. It has a grey backdrop and a panel with the last score,
 * the weekly stage and, while some threshold is still ahead, the points left to it, plus back and
 * retry buttons. The layout is built in onHide and animated in by updateBackground. Event 24 leads
 * to the static updateIndices, which decides between starting another run and showing the unlock
 * panel.
 */
package com.jallatro.endless;

import app.action.ActionRunner;
import app.action.CallAction;
import app.action.Sequence;
import app.action.ScaleTo;
import app.scene.Button2;
import app.scene.Point;
import app.scene.Scene;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.gameplay.GunLevels;
import com.jallatro.main.GameManager;

public final class EndlessResultScreen extends Scene {
   private TextNode leftBackPanel = null;
   private TextNode rightBackPanel = null;
   private Button2 backButton = null;
   private Button2 retryButton = null;

   public EndlessResultScreen() {
      this.setSceneId(18);
   }

   /**
    * Charges one coin through spendCoins(-1) and goes to scene 6 when that succeeds. Without
    * enough coins it reports stats and shows EndlessUnlockPanel, unless
    * GunLevels.getMaxUnlockedIndex() is 9, in which case it still goes to scene 6.
    */
   protected static void updateIndices() {
      if(!EndlessData.getInstance().spendCoins(-1)) {
         GameManager.getGameState().getStats().reportStats();
         if(GunLevels.getMaxUnlockedIndex() != 9) {
            EndlessUnlockPanel.getInstance().show();
            return;
         }
      }

      GameManager.getInstance().sceneManager.changeScene(6);
   }

   /**
    * Hides the left panel, then runs a ScaleTo with 0.01 values, a CallAction and a ScaleTo ending
    * at 1.0 on it; leftBackPanel must already be built.
    */
   private void updateBackground() {
      this.leftBackPanel.setVisible(false);
      ScaleTo startScale = new ScaleTo(0.01F, 0.01F, 0.01F);
      ScaleTo endScale = new ScaleTo(0.2F, 1.0F, 1.0F);
      Sequence sequence = new Sequence(startScale, new CallAction(false));
      sequence.add(endScale);
      TextNode panel = this.leftBackPanel;
      ActionRunner.getInstance().runAction(panel, sequence);
   }

   @Override
   public final void onEvent(int eventId, Object data) {
      if(eventId == 24) {
         updateIndices();
      }

   }

   @Override
   public final void onEnter() {
      this.updateBackground();
   }

   @Override
   public final void onShow() {
      // Only when active, clears the player's endless flag and switches to scene 17.
      if(this.isActive()) {
         GameManager.getPlayerState().setEndless(false);
         GameManager.getInstance().sceneManager.changeScene(17);
      }

   }

   @Override
   public final void onHide() {
      super.onHide();
      this.setSize(805.0F, 485.0F);
      TextNode background = new TextNode("grey", 0.0F, 0.0F);
      background.setPosition(402.0F, 242.0F);
      this.addChild(background);
      this.leftBackPanel = new TextNode("Endless_Result_BackL", 37.0F, 48.0F);
      this.addChild(this.leftBackPanel);
      this.rightBackPanel = new TextNode("Endless_Result_BackR", 512.0F, 0.0F);
      this.leftBackPanel.addChild(this.rightBackPanel);
      this.leftBackPanel.addChild(new TextBlock("" + EndlessData.getInstance().lastScore, new Point(395.0F, 107.0F), new Size(200.0F, 20.0F), 3));
      this.leftBackPanel.addChild(new TextBlock("" + EndlessData.getInstance().getStage(), new Point(411.0F, 167.0F), new Size(200.0F, 20.0F), 3));
      int levelsLeft = EndlessData.getInstance().getLevelsLeft();
      // 0 means every threshold is reached, so the label and count are left out.
      if(levelsLeft != 0) {
         this.leftBackPanel.addChild(new TextNode("Endless_Result_Text", 233.0F, 202.0F));
         this.leftBackPanel.addChild(new TextBlock("" + levelsLeft, new Point(453.0F, 231.0F), new Size(200.0F, 20.0F), 3));
      }

      // Button positions are relative to leftBackPanel, not the scene.
      this.backButton = new ResultBackButton(this, "top_btn_back", 150.0F, 18.0F);
      this.backButton.setPressedText("top_btn_back_pre");
      this.leftBackPanel.addChild(this.backButton);
      this.retryButton = new RetryButton(this, "Endless_Result_Btn_Retry", 471.0F, 289.0F);
      this.retryButton.setPressedText("Endless_Result_Btn_Retry_pre");
      this.leftBackPanel.addChild(this.retryButton);
      this.updateBackground();
   }
}
