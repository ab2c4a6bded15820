/*
 * Full-screen about panel on layer 105, reached through a lazily created shared instance.
 * registerSlot lays out a grey backdrop, a two-part background with a title and a close button
 * that pauses this layer, then one label/value row per entry of GameConfig.appInfoLabels and a
 * final image node. Row i sits at y = i*20 + 58, so rows fall at 58, 78, 98 and so on. Each label
 * sits at x 50 in a 90-wide box and its value starts at x 140, right where that box ends.
 * contactInfoLines is read with the same index, so it needs at least as many entries as
 * appInfoLabels.
 */
package com.jallatro.ui.dialog;

import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

// 关于弹窗UI
public final class AboutDialog extends app.scene.LayerNode {
   private static AboutDialog instance = null;
   private TextNode backPanel;
   private app.scene.Button2 closeButton;

   /**
    * Creates the single shared dialog on the first call; every later call returns that same
    * object.
    */
   public static AboutDialog getInstance() {
      if (AboutDialog.instance == null) {
         AboutDialog.instance = new AboutDialog();
      }

      return AboutDialog.instance;
   }

   public AboutDialog() {
      super(105);	// 关于界面图层ID
   }

   @Override
   public final void registerSlot() {
      super.registerSlot();
      this.setSize(800.0F, 480.0F);
      // 半透明灰色背景
      TextNode greyBackground = new TextNode("grey", 0.0F, 0.0F);
      greyBackground.setScale(402.0F, 242.0F);
      this.addChild(greyBackground);

      // 左侧背景
      backPanel = new TextNode("Dlg_About_BackL", 65.0F, 79.0F, 1.0F, 1.2F);
      this.addChild(backPanel);
      // 右侧背景
      backPanel.addChild(new TextNode("Dlg_About_BackR", 512.0F, 0.0F, 1.0F, 1.2F));
      // 标题
      backPanel.addChild(new TextNode("Dlg_About_Title", 0.0F, -22.0F));
      // 关闭按钮
      closeButton = new AboutCloseButton(this, "Common_BtnCloseX", 598.0F, 28.0F);
      closeButton.setPressedText("Common_BtnCloseX_pre");
      // The close button takes the dialog's own slot number as its priority.
      closeButton.setPriority(this.slot);
      backPanel.addChild(closeButton);

      // 信息列表, 每行一条
      for (int i = 0; i < GameConfig.appInfoLabels.length; ++i) {
         // 标签
         this.backPanel.addChild(new TextBlock(GameConfig.appInfoLabels[i], new Point(50.0F, (float)(i * 20 + 80 - 22)), new Size(90.0F, 15.0F), 51, 12));
         // 信息内容
         this.backPanel.addChild(new TextBlock(GameConfig.contactInfoLines[i], new Point(140.0F, (float)(i * 20 + 80 - 22)), new Size(480.0F, 15.0F), 51, 12));
      }
      // 备案号
      this.backPanel.addChild(new TextNode("beian", 50.0F, 230.0F, 0.8F, 0.8F));
   }
}
