/*
 * Weapon offer dialog on layer 109 for guns 2, 6 and 9. setGunType stores the gun and shows the
 * layer, and registerSlot reads gunType to add the weapon picture, name, price image, description
 * and price. The confirm and close buttons both call close, which logs a click, pauses the layer
 * and switches to scene 6. The buy button calls buy, which charges the price and, when that
 * succeeds, grants and selects the gun before switching to the same scene.
 */
package com.jallatro.ui.dialog;

import app.scene.Point;
import app.scene.Size;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

// 威力足够弹窗UI (购买新武器对话框)
public final class PowerEnoughDialog extends app.scene.LayerNode {

// 静态变量
   private static PowerEnoughDialog instance = null;

   public static PowerEnoughDialog getInstance() {
      if (instance == null) {
         instance = new PowerEnoughDialog();
      }
      return instance;
   }

   public static void reset() {
   
   }
   
// 控件变量
   private app.scene.TextNode backPanel;	// 左侧背景面板
   private app.scene.Button2 closeButton;
   /**
    * Weapon number chosen by setGunType; registerSlot only builds weapon content for 2, 6 and 9,
    * and buy does nothing while it is 0 or below.
    */
   int gunType;

   private app.scene.TextBlock infoText;		// 武器说明文字
   private app.scene.TextNode buyPanel;		// 底部按钮区域背景
   private app.scene.Button2 conButton; //确定,关闭页面
   private app.scene.Button2 buyButton; // 购买按钮
   
   /**
    * Set by registerSlot: 70000 for gun 2, 220000 for gun 6 and 330000 for gun 9; any other gun
    * leaves the previous value, which is 0 after construction.
    */
   private int price; // 武器价格

   public PowerEnoughDialog() {
		super(109);	// 威力足够-图层id
		backPanel = null;
		closeButton = null;
		this.gunType = 0;
		infoText = null;
		price = 0;
   }

   // 设置需要购买的武器id，gunType为武器编号
   public final void setGunType(int gunType) {
      // registerSlot reads gunType when it builds the layout, so the gun must be set before that
      // build for the right weapon to appear.
      this.gunType = gunType;
      super.show();
   }
   
   @Override
   public final void registerSlot() {
      super.registerSlot();
      this.setSize(800.0F, 480.0F);
      // 半透明灰色背景
      app.scene.TextNode greyBackground = new app.scene.TextNode("grey", 0.0F, 0.0F);
      greyBackground.setScale(402.0F, 242.0F);
      this.addChild(greyBackground);

	  // 左侧背景
      backPanel = new app.scene.TextNode("PowerEnough_BackL", 124.0F, 7.0F);
      this.addChild(backPanel);
	  // 右侧背景
      backPanel.addChild(new app.scene.TextNode("PowerEnough_BackR", 512.0F, 0.0F));
	  // 关闭按钮
      closeButton = new CloseButton(this, "Common_BtnCloseX", 529.0F, 56.0F);
      closeButton.setPressedText("Common_BtnCloseX_pre");
      closeButton.setPriority(this.slot);
      backPanel.addChild(closeButton);
	  // 武器信息
      infoText = new app.scene.TextBlock("", new Point(60.0F, 318.0F), new Size(500.0F, 30.0F), 39, 15, 0, 3);
      infoText.setLineSpacing(0.0F, 25.0F);
      backPanel.addChild(infoText);
	  // 设置武器资源，价格
      if (this.gunType == 2) {
		// 武器图片
         backPanel.addChild(new app.scene.TextNode("weapon_gun_" + gunType, 69.0F, 158.0F));
		// 武器名称图片
         backPanel.addChild(new app.scene.TextNode("FailTS_Gun" + gunType, 56.0F, 233.0F));
		 
		// 价格图片
         if (GameConfig.showBlood) {
            // GameConfig.showBlood picks the day price image; when it is off, the _Night variant
            // is used, and further down the buy button switches to night images the same way.
            backPanel.addChild(new app.scene.TextNode("PowerEnough_Money2", 396.0F, 258.0F));
         } else {
            backPanel.addChild(new app.scene.TextNode("PowerEnough_Money2_Night", 396.0F, 258.0F));
         }
		// 武器详细参数	
         infoText.setText("7.62毫米口径，最大射程800米。FR-F2至今仍是法国军队的制式武器。");
         price = 70000;	// 武器价格
      } else if (this.gunType == 6) {
         // Gun 6 and gun 9 differ from gun 2 only in the picture position, a price image x of 391
         // instead of 396, the text and the price.
         backPanel.addChild(new app.scene.TextNode("weapon_gun_" + gunType, 50.0F, 154.0F));
         backPanel.addChild(new app.scene.TextNode("FailTS_Gun" + gunType, 56.0F, 233.0F));
         if (GameConfig.showBlood) {
            backPanel.addChild(new app.scene.TextNode("PowerEnough_Money6", 391.0F, 258.0F));
         } else {
            backPanel.addChild(new app.scene.TextNode("PowerEnough_Money6_Night", 391.0F, 258.0F));
         }
         infoText.setText("8.60毫米口径，最大射程1500米。广为人知的狙击利器。");
         price = 220000;
      } else if (this.gunType == 9) {
         backPanel.addChild(new app.scene.TextNode("weapon_gun_" + gunType, 64.0F, 145.0F));
         backPanel.addChild(new app.scene.TextNode("FailTS_Gun" + gunType, 56.0F, 233.0F));
         if (GameConfig.showBlood) {
            backPanel.addChild(new app.scene.TextNode("PowerEnough_Money9", 391.0F, 258.0F));
         } else {
            backPanel.addChild(new app.scene.TextNode("PowerEnough_Money9_Night", 391.0F, 258.0F));
         }
         infoText.setText("12.7毫米口径，最大射程2500米。狙击枪中当之无愧的王者。秒杀的快感。");
         price = 330000;
      }
	  // 威力足够提示图片
      backPanel.addChild(new app.scene.TextNode("PowerEnough_Img", -151.0F, 65.0F));
	  
	  // 底部按钮区域
      buyPanel = new app.scene.TextNode("Common_BtnBackL_TwoBtn_L", 48.0F, 409.0F);
      this.addChild(buyPanel);
	  // 按钮区域背景图右半部分
      buyPanel.addChild(new app.scene.TextNode("Common_BtnBackL_TwoBtn_R", 512.0F, 0.0F));
	  // 确定按钮
      conButton = new ConfirmButton(this, "PowerEnough_Btn_con", 71.0F, -8.0F);
      conButton.setPressedText("PowerEnough_Btn_con_pre");
      conButton.setPriority(this.slot);
      buyPanel.addChild(conButton);
		// 购买按钮
      buyButton = new BuyButton(this, "PowerEnough_Btn_buy", 424.0F, -19.0F);
      buyButton.setPressedText("PowerEnough_Btn_buy_pre");
      buyButton.setPriority(this.slot);
      buyPanel.addChild(buyButton);

      if (!GameConfig.showBlood) {
         buyButton.setText("PowerEnough_Btn_buy_Night");
         buyButton.setPressedText("PowerEnough_Btn_buy_pre_Night");
      }
   }

   @Override
   public final void resume() {
      // Resuming this layer closes it at once, so a resumed dialog logs a close click and leaves
      // for scene 6.
      this.close();
   }

   public final void buy() {		// 购买某个枪械
      // The && short-circuits, so with gunType 0 no charge is attempted; for gun 6 the call passes
      // -220000, and the gun is granted only when it returns true.
      if (this.gunType > 0 && GameManager.getGameState().applyReward(0, 13, -this.price)) {
         GameManager.getGameState().applyReward(2, this.gunType, 1);
 
         GameManager.getGameState().setGunIndex(this.gunType);
         GameManager.getInstance().sceneManager.changeScene(6);
         com.jallatro.analytics.AnalyticsTracker.reportEvent("Event_Buy", "Buy_Gun_FNE", "", "0", "" + this.gunType);
      }
   }

   protected final void close() {
      // Both the close and confirm buttons end here, so the logged value is always the close
      // button's normal text plus gunType; closeButton is only set by registerSlot, which must
      // have run first.
      com.jallatro.analytics.AnalyticsTracker.reportEvent("Event_Btn_Click", "" + this.getLayer(), "", "0", this.closeButton.getNormalText() + this.gunType);
      super.pause();
      GameManager.getInstance().sceneManager.changeScene(6);
   }
}
