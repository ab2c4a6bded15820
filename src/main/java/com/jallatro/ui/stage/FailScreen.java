/*
 * Builds and drives the screen shown after a failed level, with scene id 8. onHide builds the
 * whole node tree: a panel holding either three option buttons and a redo button, or a purchase
 * offer (one gun or the item package) with a bottom panel of back and buy buttons. The fields set
 * there (gunId, price, rewards, bottomPanel) are what the buttons, buyGun and onEvent read later.
 * onHide therefore has to run before onEnter, which dereferences panel to offset it and animate it
 * in. Exits go through animatePanel, whose completion callback picks the next scene, while
 * purchases go through buyGun or onEvent.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Scene;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import java.util.ArrayList;

public final class FailScreen extends Scene {
   private TextNode panel = null;
   private TextNode backRight = null;
   private TextNode titleBack = null;
   private TextNode title = null;
   private Button2 topBackButton = null;
   /**
    * -1 means no gun is offered. onHide sets it from the pending index, buyGun and onEvent branch
    * on it being positive, and every button's analytics event appends it.
    */
   int gunId = -1;
   /**
    * Created only on the offer layout and null on the simple one, so animatePanel, onEnter and
    * SlideOutAction all check it before use.
    */
   TextNode bottomPanel = null;
   private Button2 backButton = null;
   private Button2 buyButton = null;
   private Button2 retryButton = null;
   private FailOptionButton powerButton = null;
   private FailOptionButton levelButton = null;
   private FailOptionButton itemButton = null;
   private Button2 redoButton = null;
   /**
    * The amount buyGun charges: 70000, 220000 or 330000 for guns 2, 6 and 9, or 200000 for the
    * item package.
    */
   private int price = 0;
   /**
    * Holds int[] pairs whose [0] and [1] are passed to applyReward(1, ...) after a purchase. The
    * offer branch of onHide clears it and then refills it.
    */
   private ArrayList rewards = new ArrayList();

   public FailScreen() {
      this.setSceneId(8);
   }

   /**
    * Moves the panel by (0, y - 480) over 0.2 s. For example, a panel at y 48 moves by -432 and
    * ends at -384. When a callback is given it runs after the move, and the bottom panel shrinks
    * to scale 0.1 over the same 0.2 s.
    */
   private void animatePanel(Callback onComplete) {
      TextNode news;
      MoveBy moveOut;
      Sequence seq;
      if (onComplete == null) {
         news = this.panel;
         moveOut = new MoveBy(0.2F, 0.0F, this.panel.getY() - 480.0F);
         ActionRunner.getInstance().runAction(news, moveOut);
      } else {
         news = this.panel;
         seq = new Sequence(new MoveBy(0.2F, 0.0F, this.panel.getY() - 480.0F), onComplete);
         ActionRunner.getInstance().runAction(news, seq);
      }

      if (bottomPanel != null) {
         TextNode bottom = bottomPanel;
         ScaleTo scale = new ScaleTo(0.2F, new Point(0.1F, 0.1F), 1, 0);
         ActionRunner.getInstance().runAction(bottom, scale);
      }
   }

   /**
    * Only a positive gunId buys. The price is charged through applyReward(0, 14, -price), and only
    * when that returns true are the gun granted and selected, every reward pair applied, scene 6
    * entered and Event_Buy reported. Otherwise nothing is granted. With gunId -1 it calls
    * RechargeManager.checkRechargeTip(10, 16) instead.
    */
   final void buyGun() {
      if (gunId > 0) {
         if (GameManager.getGameState().applyReward(0, 14, -price)) {
            GameManager.getGameState().applyReward(2, gunId, 1);
            GameManager.getGameState().setGunIndex(gunId);

            for(int i = 0; i < rewards.size(); ++i) {
               GameManager.getGameState().applyReward(1, ((int[])rewards.get(i))[0], ((int[])rewards.get(i))[1]);
            }

            GameManager.getInstance().sceneManager.changeScene(6);
            AnalyticsTracker.reportEvent("Event_Buy", "Buy_Gun_Lose", "", "0", "" + gunId);
         }
      } else {
         RechargeManager.checkRechargeTip(10, 16);
      }

   }

   /**
    * Reacts only to event 13 with a true param. param must be a non-null Boolean, since it is cast
    * and unboxed. With a gun offer it repeats buyGun, which charges the price again; otherwise it
    * grants every reward pair without charging and switches to scene 6.
    */
   @Override
   public final void onEvent(int e, Object param) {
      if (e == 13 && (Boolean)param) {
         if (gunId > 0) {
            this.buyGun();
         } else {
            for(int i = 0; i < rewards.size(); ++i) {
               GameManager.getGameState().applyReward(1, ((int[])rewards.get(i))[0], ((int[])rewards.get(i))[1]);
            }

            GameManager.getInstance().sceneManager.changeScene(6);
         }
      }

   }

   /**
    * The shared exit path for both back buttons and onShow. The event always uses topBackButton's
    * normal text, even when the bottom back button was clicked.
    */
   protected final void updateIndices() {
      // 告诉数据平台点击了哪个按钮
      AnalyticsTracker.reportEvent("Event_Btn_Click", "" + this.getSceneId(), "", "0", this.topBackButton.getNormalText() + this.gunId);
      // Unless lowMemoryMode is set, texture cache initialisation restarts before leaving.
      // TopBackButtonAction then switches to scene 4 once the panel's slide-out ends.
      if (!GameConfig.lowMemoryMode) {
         GameManager.getInstance().textureCache.startInit();
      }

      this.animatePanel(new TopBackButtonAction(this));
   }

   @Override
   public final void onEnter() {
      // The panel is offset by -480, started at scale 0.1, and then scaled to 1 while moving +480
      // over the same 0.3 s, so it lands at its built position. For example, y 48 goes to -432 and
      // back to 48.
      this.panel.setPosition(this.panel.getX(), this.panel.getY() - 480.0F);
      this.panel.alignTo(0.1F, 0.1F, 1, 0);
      TextNode slideAnchor = this.panel;
      // SlideOutAction runs only after the scale finishes, so the bottom panel moves in after the
      // panel has arrived.
      Sequence slideIn = new Sequence(new ScaleTo(0.3F, new Point(1.0F, 1.0F), 1, 0), new SlideOutAction(this));
      ActionRunner.getInstance().runAction(slideAnchor, slideIn);
      slideAnchor = this.panel;
      MoveBy moveIn = new MoveBy(0.3F, 0.0F, 480.0F);
      ActionRunner.getInstance().runAction(slideAnchor, moveIn);
      if (this.bottomPanel != null) {
         // The bottom panel is pushed +100 here so that SlideOutAction's -100 returns it to its
         // built y. For example, 409 becomes 509 and then 409 again.
         this.bottomPanel.setPosition(this.bottomPanel.getX(), this.bottomPanel.getY() + 100.0F);
      }

   }

   /**
    * An active scene starts the exit path straight away through updateIndices.
    */
   @Override
   public final void onShow() {
      if (this.isActive()) {
         this.updateIndices();
      }

   }

   /**
    * Uses the same slide-out as updateIndices, but without analytics or texture init, and
    * RetryAction switches to scene 6 afterwards.
    */
   protected final void retry() {
      this.animatePanel(new RetryAction(this));
   }

   @Override
   public final void onHide() {
      super.onHide();
      this.setSize(805.0F, 485.0F);
      TextNode background = new TextNode("grey", 0.0F, 0.0F);
      background.setScale(402.0F, 242.0F);
      this.addChild(background);
      this.panel = new TextNode("Failed_BackL", 67.0F, 48.0F);
      this.addChild(this.panel);
      this.backRight = new TextNode("Failed_BackR", 512.0F, 6.0F);
      this.panel.addChild(this.backRight);
      this.title = new TextNode("Failed_Title", 183.0F, -6.0F);
      this.panel.addChild(this.title);
      this.titleBack = new TextNode("FailTS_Back", 31.0F, 64.0F);
      // A scaleX of 1.1777344 widens the 512-wide image to about 603.
      this.titleBack.setSize(512.0F, 206.0F);
      this.titleBack.setScaleX(1.1777344F, false);
      this.panel.addChild(this.titleBack);
      this.topBackButton = new TopBackButton(this, "top_btn_back", 100.0F, 18.0F);
      this.topBackButton.setPressedText("top_btn_back_pre");
      this.panel.addChild(this.topBackButton);
      // Java precedence groups this as (vibrateOnHit off and level below 2 on map 0) or
      // (showMinimap and showHud both off). Either case gives the simple layout of three option
      // buttons plus redo, with no bottom panel.
      if (!GameConfig.vibrateOnHit && GameManager.getGameState().getLevel() < 2 && GameManager.getGameState().getMapIndex() == 0
            || !GameConfig.showMinimap && !GameConfig.showHud) {
         this.powerButton = new PowerButton(this, "Failed_Btn_Power", "Failed_Text_Power", 94, 104);
         this.panel.addChild(this.powerButton);
         this.levelButton = new LevelButton(this, "Failed_Btn_LV", "Failed_Text_LV", 272, 104);
         this.panel.addChild(this.levelButton);
         this.itemButton = new ItemButton(this, "Failed_Btn_Item", "Failed_Text_Item", 450, 104);
         this.panel.addChild(this.itemButton);
         this.redoButton = new RedoButton(this, "Failed_Btn_Redo", 417.0F, 308.0F);
         this.redoButton.setPressedText("Failed_Btn_Redo_pre");
         this.panel.addChild(this.redoButton);
      } else {
         // Pref "53" defaults to true and is overwritten with its negation, so it alternates on
         // each run of this branch. For example, the first run reads true, which leads to the item
         // package, and the next run reads false, which allows the gun offer.
         EmptyHolder prefsHolder = GameManager.getInstance().prefs;
         boolean skipGunOffer = Prefs.getBoolean("53", true);
         prefsHolder = GameManager.getInstance().prefs;
         Prefs.putBoolean("53", !skipGunOffer);
         this.gunId = GameManager.getGameState().getPendingIndex();
         this.rewards.clear();
         // Because of the second clause, showHud being off forces the gun offer even when no gun
         // is pending; gunId -1 then falls back to gun 9.
         if (this.gunId != -1 && !skipGunOffer && GameConfig.showMinimap || !GameConfig.showHud) {
            if (this.gunId == -1) {
               this.gunId = 9;
            }

            this.panel.addChild(new TextNode("FailTS_Text_Gun", 35.0F, 62.0F));
            int rewardMargin = 0;
            int iconType = -1;
            // Each supported gun sets its art positions, its price, and one reward pair from its
            // GameConfig array, where [0] indexes itemTypeNames and [1] is the count. Any other id
            // keeps the previous price, adds no rewards and leaves rewardMargin at 0.
            if (this.gunId == 2) {
               this.panel.addChild(new TextNode("weapon_gun_" + this.gunId, 126.0F, 124.0F));
               this.panel.addChild(new TextNode("FailTS_Gun" + this.gunId, 73.0F, 199.0F));
               this.panel.addChild(new TextNode("FailTS_GunPrice_" + this.gunId, 447.0F, 319.0F));
               iconType = GameConfig.tierThresholdsA[0];
               rewardMargin = GameConfig.tierThresholdsA[1];
               this.price = 70000;
               this.rewards.add(GameConfig.tierThresholdsA);
            } else if (this.gunId == 6) {
               this.panel.addChild(new TextNode("weapon_gun_" + this.gunId, 107.0F, 113.0F));
               this.panel.addChild(new TextNode("FailTS_Gun" + this.gunId, 73.0F, 202.0F));
               this.panel.addChild(new TextNode("FailTS_GunPrice_" + this.gunId, 447.0F, 319.0F));
               iconType = GameConfig.tierThresholdsB[0];
               rewardMargin = GameConfig.tierThresholdsB[1];
               this.price = 220000;
               this.rewards.add(GameConfig.tierThresholdsB);
            } else if (this.gunId == 9) {
               this.panel.addChild(new TextNode("weapon_gun_" + this.gunId, 121.0F, 104.0F));
               this.panel.addChild(new TextNode("FailTS_Gun" + this.gunId, 73.0F, 192.0F));
               this.panel.addChild(new TextNode("FailTS_GunPrice_" + this.gunId, 447.0F, 319.0F));
               iconType = GameConfig.tierThresholdsC[0];
               rewardMargin = GameConfig.tierThresholdsC[1];
               this.price = 330000;
               this.rewards.add(GameConfig.tierThresholdsC);
            }

            // The reward icon shows only for a positive count: a box at 60% scale holding the item
            // image, moved to x 13 for types 0 and 2, with the count drawn as "x" plus the number,
            // such as x3.
            if (rewardMargin > 0) {
               TextNode tip = new TextNode("FailTS_Img_Song", 465.0F, 209.0F);
               this.panel.addChild(tip);
               TextNode box = new TextNode("DlgCJ_Box", 523.0F, 209.0F);
               TextNode item = new TextNode("DlgCJ_Item_" + GameConfig.itemTypeNames[iconType], 11.0F, 10.0F);
               if (iconType == 0 || iconType == 2) {
                  item.setX(13.0F);
               }

               box.addChild(item);
               box.setScale(0.6F, 0.6F);
               this.panel.addChild(box);
               NumberSprite num = new NumberSprite("FailTS_num_", "x" + rewardMargin, 578.0F, 232.0F, 15.0F);
               this.panel.addChild(num);
            }
         } else {
            // The item package branch resets gunId to -1, so buyGun takes its recharge branch and
            // the buttons report -1.
            this.gunId = -1;
            this.panel.addChild(new TextNode("FailTS_Text_Item", 35.0F, 62.0F));
            this.panel.addChild(new TextNode("FailTS_Back_Item", 74.0F, 106.0F));
            this.panel.addChild(new TextNode("Fail_SuperItem_Price", 515.0F, 283.0F));

            // Rows are 30 apart, starting at y 105, with the numbers 4 higher. For example, j = 2
            // puts the icon at y 165 and the number at y 161.
            for(int j = 0; j < GameConfig.ticketPackages.length; ++j) {
               this.panel.addChild(new TextNode("FailTS_Point", 466.0F, (float)(j * 30 + 105)));
               this.panel.addChild(new TextNode("FailTS_Item_" + GameConfig.itemTypeNames[GameConfig.ticketPackages[j][0]], 483.0F, (float)(j * 30 + 105)));
               this.panel.addChild(new NumberSprite("FailTS_num_", "x" + GameConfig.ticketPackages[j][1], 553.0F, (float)(j * 30 + 101), 15.0F));
            }

            this.price = 200000;

            // Every package pair is queued so that onEvent can grant them all after a confirmed
            // purchase.
            for(int i = 0; i < GameConfig.ticketPackages.length; ++i) {
               this.rewards.add(GameConfig.ticketPackages[i]);
            }
         }

         this.bottomPanel = new TextNode("Common_BtnBackL_TwoBtn_L", 48.0F, 409.0F);
         this.addChild(this.bottomPanel);
         TextNode bottomRight = new TextNode("Common_BtnBackL_TwoBtn_R", 512.0F, 0.0F);
         this.bottomPanel.addChild(bottomRight);
         this.backButton = new BottomBackButton(this, "FailTS_Btn_Back", 71.0F, -8.0F);
         this.backButton.setPressedText("FailTS_Btn_Back_pre");
         this.bottomPanel.addChild(this.backButton);
         this.retryButton = new RetryButton(this, "FailTS_Btn_Retry", 265.0F, -4.0F);
         this.retryButton.setPressedText("FailTS_Btn_Retry_pre");
         this.buyButton = new BuyButton(this, "FailTS_Btn_Buy", 424.0F, -19.0F);
         this.buyButton.setPressedText("FailTS_Btn_Buy_pre");
         this.bottomPanel.addChild(this.buyButton);
      }

      // Added on both layouts, after the branch, so the death reason is always shown on the panel.
      TextBlock text = new TextBlock("失败原因：" + GameConfig.getDeathReason(), new Point(40.0F, 295.0F), new Size(300.0F, 20.0F), 39, 16);
      this.panel.addChild(text);

   }
}
