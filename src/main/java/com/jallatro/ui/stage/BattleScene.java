/*
 * The battle screen's overlay: onHide builds the controls, the aim overlay, the HP bar, the weapon
 * slots, the floating effects and one of four score panels (PvP, endless, challenge or normal
 * stage). After that, onEvent receives numbered events and updates labels or starts animations.
 * Every animation runs through the shared ActionRunner singleton, so an effect is restarted by
 * calling stopActions on its node before queuing a new sequence. enterScene and exitScene store a
 * zoom difference in zoomDelta for ZoomInAction and ZoomOutAction to read. Package-private fields
 * such as fireButton, ammoGroup, aim, popupGroup, suppressReturn, zoomDelta and bossIntroDone are
 * shared with the helper action and button classes.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.battle.BattleController;
import com.jallatro.battle.CutsceneCamera;
import com.jallatro.gameplay.BattleStats;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.daba.DabaGiveUpDialog;
import com.jallatro.daba.DabaManager;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.endless.EndlessData;
import com.jallatro.endless.GiveUpDialog;
import com.jallatro.pvp.GiveUpButton;
import com.jallatro.pvp.PvpHonorManager;
import app.action.Action;
import app.action.ActionRunner;
import app.action.CallAction;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.action.Translation;
import app.scene.Button2;
import app.scene.Point;
import app.scene.Rect2;
import app.scene.Scene;
import app.scene.SceneManager;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.touch.TouchListener;

public final class BattleScene extends Scene {
   private TouchPadPanel background = null;
   public ZoomBar player = null;
   private TextBlock ammoLabel = null;
   Button2 fireButton = null;
   private Button2 downButton = null;
   private Button2 reloadButton = null;
   private Button2 leftButton = null;
   private Button2 rightButton = null;
   SceneNode ammoGroup = null;
   TextBlock hintLabel = null;
   private TextNode hpBack = null;
   private TextNode hpBar = null;
   private TextNode hpDelta = null;
   private Button2 pauseButton = null;
   private TextNode timeBack = null;
   private TextBlock timeLabel = null;
   TextNode aim = null;
   private TextNode aimBack = null;
   private TextNode aimHint = null;
   /**
    * One button per weapon slot, indexed 0 to 3; fireSlot and event 3 refresh their counts.
    */
   private ItemButton2[] weaponSlots = new ItemButton2[4];
   private Button2 weaponButton = null;
   private TextBlock weaponLabel = null;
   private TextNode hitBlood = null;
   private ComboPanel skillPanel = null;
   TextNode tipSprite = null;
   TextNode useDope = null;
   private TextNode armorBullet = null;
   private TextNode armorIcon = null;
   /**
    * The eight outer cells of showAttackIndicator's 3x3 grid. The centre cell is skipped, so cells
    * 5 to 8 are stored at indices 4 to 7.
    */
   private TextNode[] attackIndicators = new TextNode[8];
   private TextNode moneyIcon = null;
   private TextBlock moneyLabel = null;
   private TextNode scoreBack = null;
   private TextBlock scoreValue = null;
   private TextBlock opponentLabel = null;
   private TextBlock hitValueLeft = null;
   private TextBlock hitValueRight = null;
   private TextBlock levelLabel = null;
   private TextBlock killLabel = null;
   private TextBlock killCount = null;
   private TextBlock deathCount = null;
   private Button2 prizeButton = null;
   private TextNode dabaScore = null;
   Button2 buyButton = null;
   private TextBlock multiplierLabel = null;
   /**
    * Challenge-mode rows only, created by initDabaScreen: a score label per shot (shotLabels) and
    * a bullet picture shown while that shot is unused (bulletSlots).
    */
   private TextBlock[] shotLabels = new TextBlock[4];
   /**
    * Reload progress icons; updateAmmoBar shows the first N and hides the rest.
    */
   private TextNode[] bulletIcons = new TextNode[5];
   private TextNode[] bulletSlots = new TextNode[4];
   /**
    * The last second written to timeLabel, so updateTimer only rewrites the text when the whole
    * second changes.
    */
   private int lastSecond = 0;
   /**
    * The banner currently sliding across from showMessage, or null. A new message removes the old
    * one first.
    */
   SceneNode popupGroup = null;
   /**
    * One-shot flag: when set, the next event 4 clears it instead of calling animateCamera.
    */
   public boolean suppressReturn = false;
   /**
    * Target zoom minus current camera FOV, written by enterScene and exitScene just before they
    * start a zoom action.
    */
   float zoomDelta = 0.0F;
   boolean bossIntroDone = false;
   private int spareCount = 0;

   /**
    * Only sets the scene id; every node field stays null until onHide builds the layout.
    */
   public BattleScene() {
      this.setSceneId(2);
   }

   /**
    * Challenge-mode layout: hides the HP bar and the weapon controls, turns the pause button into
    * a back button, and adds a prize button and a score card with four shot rows plus a
    * multiplier. It uses pauseButton and weaponSlots, so it must run after onHide has created
    * them.
    */
   private void initDabaScreen() {
      this.hpBack.setVisible(false);
      int index = 0;

      // Each slot is both hidden and disabled, so hidden slots cannot take touches.
      for(int count = this.weaponSlots.length; index < count; ++index) {
         this.weaponSlots[index].setVisible(false);
         this.weaponSlots[index].setEnabledRecursive(false);
      }

      this.weaponButton.setVisible(false);
      this.weaponButton.setEnabledRecursive(false);
      this.pauseButton.setText("Daba_Btn_Back");
      this.pauseButton.setPressedText("Daba_Btn_Back_pre");
      this.prizeButton = new ShopButton(this, "Daba_Btn_Prize", 0.0F, 0.0F);
      this.prizeButton.setPressedText("Daba_Btn_Prize_pre");
      this.prizeButton.setSticky(true);
      this.addChild(this.prizeButton);
      this.prizeButton.insertRelativeTo(this.pauseButton, -1);
      this.dabaScore = new TextNode("Daba_Score", 680.0F, 100.0F);
      this.addChild(this.dabaScore);
      this.buyButton = new ShareButton(this, "Daba_Btn_Buy", 0.0F, 185.0F);
      this.buyButton.setPressedText("Daba_Btn_Buy_pre");
      // Touches on the buy button count only inside a 140x40 box that starts 50 units in from its
      // left edge.
      this.buyButton.setHitArea(new Rect2(50.0F, 0.0F, 140.0F, 40.0F));
      this.buyButton.setSticky(true);
      this.dabaScore.addChild(this.buyButton);

      for(index = 0; index < 4; ++index) {
         // Labels sit 28 units apart (y 18, 46, 74, 102) and bullet pictures 29 apart (y 18, 47,
         // 76, 105). Each row later shows one or the other.
         this.shotLabels[index] = new TextBlock("", new Point(60.0F, (float)(index * 28 + 18)), new Size(80.0F, 18.0F), 4);
         this.dabaScore.addChild(this.shotLabels[index]);
         this.bulletSlots[index] = new TextNode("Game_Daba_Bullet", 60.0F, (float)(index * 29 + 18));
         this.dabaScore.addChild(this.bulletSlots[index]);
      }

      this.multiplierLabel = new TextBlock("", new Point(55.0F, 143.0F), new Size(80.0F, 24.0F), 4);
      this.dabaScore.addChild(this.multiplierLabel);
      // Fills the new rows straight away from DabaManager's current results.
      this.refreshNumbers();
   }

   /**
    * Updates the normal-stage mission text. levelLabel and killLabel are created only in the
    * normal-stage branch of onHide, so in other modes the null check makes this do nothing.
    */
   private void refreshBonusLabel() {
      if(this.levelLabel != null && this.killLabel != null) {
         if(GameManager.getPlayerState().isPvp()) {
            this.levelLabel.setVisible(false);
            this.killLabel.setVisible(false);
         } else {
            byte mapIndex = GameManager.getGameState().getMapIndex();
            int stageIndex = GameManager.getGameState().getStageIndex();
            // The stage's mission type chooses the counter: 0 shows deaths/streak, 1 shows leader
            // deaths/level, 2 shows silent kills/alien count, 3 shows a boss name, and any other
            // value hides the counter.
            int difficulty = GameConfig.levelMissionType[stageIndex];
            this.levelLabel.setVisible(true);
            // The heading text is looked up by the stage requirement index, separately from the
            // mission type.
            this.levelLabel.setText(GameConfig.killTargetLabels[GameManager.getGameState().getStageRequirement()]);
            int[][] targets;
            switch(difficulty) {
            case 0:
               this.killLabel.setVisible(true);
               this.killLabel.setText("" + GameManager.getGameData().countAllDeaths() + "/" + GameManager.getGameData().streak);
               return;
            case 1:
               this.killLabel.setVisible(true);
               TextBlock label = this.killLabel;
               GameManager.getGameData();
               label.setText(BattleStats.getLeaderDeadCount() + "/" + GameManager.getGameData().level);
               return;
            case 2:
               this.killLabel.setVisible(true);
               this.killLabel.setText("" + GameManager.getGameData().silentKills + "/" + GameManager.getGameData().alienCount);
               return;
            case 3:
               this.killLabel.setVisible(true);
               // Each target entry is read as a pair: element 0 is a type and element 1 is an
               // index into bossNames.
               targets = GameConfig.missionTargets[mapIndex][stageIndex];
               int targetCount = targets.length;
               String bossName = "";

               // the first boss target (types 12-14) gives the label
               for(int i = 0; i < targetCount; ++i) {
                  if(targets[i][0] >= 12 && targets[i][0] <= 14) {
                     bossName = GameConfig.bossNames[targets[i][1]];
                     break;
                  }
               }

               // If no entry has type 12 to 14, bossName stays an empty string and the counter
               // shows empty text.
               this.killLabel.setText(bossName);
               return;
            default:
               this.killLabel.setVisible(false);
               return;
            }
         }
      }

   }

   /**
    * Shows each of the four challenge shots. A result of -1 shows the bullet picture; any other
    * value shows the number. For example, results {7, -1, -1, -1} with round 3 show "7" in row 0,
    * bullets in rows 1 to 3, and "X3". Only valid once initDabaScreen has created the rows.
    */
   private void refreshNumbers() {
      int[] results = DabaManager.getInstance().getShotResults();

      for(int i = 0; i < 4; ++i) {
         if(results[i] == -1) {
            this.shotLabels[i].setVisible(false);
            this.bulletSlots[i].setVisible(true);
         } else {
            this.shotLabels[i].setText("" + results[i]);
            this.shotLabels[i].setVisible(true);
            this.bulletSlots[i].setVisible(false);
         }
      }

      this.multiplierLabel.setText("X" + DabaManager.getInstance().getRound());
   }

   /**
    * Shows the equipped weapon button for indices 0 to 3, with sprite names built from
    * itemTypeNames plus a "_pre" variant for the pressed state. Any other index hides and disables
    * the button.
    */
   private void refreshWeaponButton() {
      // The label is hidden first; the animation's last step runs a CallAction on it.
      this.weaponLabel.setVisible(false);
      int weapon = GameManager.getPlayerState().getWeapon();
      if(weapon >= 0 && weapon < 4) {
         this.weaponButton.setEnabledRecursive(true);
         this.weaponButton.setText("Game_Btn_" + GameConfig.itemTypeNames[weapon]);
         this.weaponButton.setPressedText("Game_Btn_" + GameConfig.itemTypeNames[weapon] + "_pre");
         // The 0.01 s setup drops the button 150 units and halves its size. The 0.5 s pop-in
         // raises it 150 and scales it to 1.2, so it ends at its laid-out position, matching the
         // 1.2 scale set in onHide.
         MoveBy moveDown = new MoveBy(0.01F, 0.0F, -150.0F);
         ScaleTo shrink = new ScaleTo(0.01F, 0.5F, 0.5F);
         Spawn setup = new Spawn(moveDown, this.weaponButton, shrink, this.weaponButton);
         MoveBy moveUp = new MoveBy(0.5F, 0.0F, 150.0F);
         ScaleTo grow = new ScaleTo(0.5F, 1.2F, 1.2F);
         Spawn popIn = new Spawn(moveUp, this.weaponButton, grow, this.weaponButton);
         Spawn showLabel = new Spawn();
         showLabel.add(new CallAction(false), this.weaponLabel);
         Sequence sequence = new Sequence();
         sequence.add(setup);
         sequence.add(new CallAction(false));
         sequence.add(popIn);
         sequence.add(showLabel);
         ActionRunner runner = ActionRunner.getInstance();
         Button2 button = this.weaponButton;
         runner.runAction(button, sequence);
      } else {
         this.weaponButton.setEnabledRecursive(false);
         this.weaponButton.setVisible(false);
      }

   }

   /**
    * Restarts the centre tip effect. Any running tip animation is stopped and alpha and position
    * are reset, so a new tip during an old one starts over from the beginning.
    */
   private void showTip() {
      this.tipSprite.setVisible(true);
      ActionRunner runner = ActionRunner.getInstance();
      TextNode tip = this.tipSprite;
      runner.stopActions(tip);
      this.tipSprite.setAlpha(0);
      this.tipSprite.setPosition(480.0F, 210.0F);
      ScaleTo grow = new ScaleTo(0.4F, 20.0F);
      DelayAction pause = new DelayAction(0.2F);
      ScaleTo shrink = new ScaleTo(0.4F, 0.0F);
      CheckAction end = new CheckAction(this);
      Sequence blink = new Sequence(grow, pause);
      blink.add(shrink);
      // The grow–hold–shrink blink runs 5 times. CheckAction then hides the tip once at the end.
      blink.setRepeat(5);
      TextNode tipNode = this.tipSprite;
      Sequence sequence = new Sequence(blink, end);
      runner.runAction(tipNode, sequence);
   }

   /**
    * Converts reload progress to 0 to 5 icons, one per 20 units, rounded to nearest by the +10
    * offset. For example, progress 45 gives 55/20 = 2.75, truncated to 2 icons. Progress 90 gives
    * 5, and -15 gives -0.25, truncated to 0.
    */
   void updateAmmoBar(float progress) {
      int count = (int)((10.0F + progress) / 20.0F);
      if(count > 5) {
         count = 5;
      } else if(count < 0) {
         count = 0;
      }

      int i;
      for(i = 0; i < count; ++i) {
         this.bulletIcons[i].setVisible(true);
      }

      for(i = count; i < 5; ++i) {
         this.bulletIcons[i].setVisible(false);
      }

   }

   /**
    * Floats a money amount from (x, y): the icon rises 50 units while scaling to 0 over 1 s, then
    * a CallAction runs. The text is the plain number, so event 34's negative cost shows a leading
    * minus.
    */
   final void showMoneyPopup(int amount, float x, float y, float scale, float distance) {
      this.moneyIcon.setPosition(x, y);
      this.moneyLabel.setText("" + amount);
      this.moneyIcon.setVisible(true);
      this.moneyIcon.setAlpha(20);
      Spawn rise = new Spawn(new MoveBy(1.0F, 0.0F, -50.0F), this.moneyIcon, new ScaleTo(1.0F, 0.0F), this.moneyIcon);
      ActionRunner runner = ActionRunner.getInstance();
      TextNode icon = this.moneyIcon;
      Sequence sequence = new Sequence(rise, new CallAction(true));
      runner.runAction(icon, sequence);
   }

   /**
    * Opens the pause or give-up flow for the current mode. PvP, endless and challenge are checked
    * in that order, so the first matching mode wins. The first three pause the scene layers and
    * show their own give-up UI, and endless also marks the player state paused. Normal stages just
    * toggle pause.
    */
   public static void updateIndices() {
      if(GameManager.getPlayerState().isPvp()) {
         SceneManager.getInstance().pauseLayers();
         (new GiveUpButton()).show();
      } else if(GameManager.getPlayerState().isEndless()) {
         SceneManager.getInstance().pauseLayers();
         GameManager.getPlayerState().setPaused(true);
         (new GiveUpDialog()).show();
      } else if(GameManager.getPlayerState().isChallenge()) {
         SceneManager.getInstance().pauseLayers();
         (new DabaGiveUpDialog()).show();
      } else {
         GameManager.getPlayerState().togglePause();
      }

   }

   /**
    * Flashes the indicator for the direction of an incoming attack. For example, dx above the yaw
    * margin and dy above the pitch margin give column 2 and row 0, so index 2. dx and dy both
    * below their negative margins give column 0 and row 2, cell 6, stored at index 5.
    */
   public final void showAttackIndicator(float dx, float dy) {
      // The column is 0 for left, 1 for centre and 2 for right. Movement within
      // ±hitIndicatorYawMargin counts as centre.
      int column = 1;
      if(dx < -GameConfig.hitIndicatorYawMargin) {
         column = 0;
      } else if(dx > GameConfig.hitIndicatorYawMargin) {
         column = 2;
      }

      // The rows run with negative dy at the bottom: row 0 is top and row 2 is bottom. Within
      // ±hitIndicatorPitchMargin the row is the middle one.
      int row = 1;
      if(dy < -GameConfig.hitIndicatorPitchMargin) {
         row = 2;
      } else if(dy > GameConfig.hitIndicatorPitchMargin) {
         row = 0;
      }

      // cell of a 3x3 grid; the centre cell has no indicator
      int index = column + row * 3;
      if(index != 4) {
         if(index > 4) {
            --index;
         }

         TextNode indicator = this.attackIndicators[index];
         // Stopping first lets a repeated hit from the same side restart the 2 s hold instead of
         // queuing behind the old fade.
         ActionRunner.getInstance().stopActions(this.attackIndicators[index]);
         this.attackIndicators[index].setVisible(true);
         this.attackIndicators[index].setAlpha(30);
         Sequence sequence = new Sequence(new DelayAction(2.0F), new ScaleTo(0.5F, 0.0F));
         sequence.add(new CheckAction(this));
         ActionRunner.getInstance().runAction(indicator, sequence);
      }
   }

   /**
    * A slot from 0 to 3 refreshes only that button; any other value, such as -1, refreshes all
    * four.
    */
   public final void fireSlot(int slot) {
      if(slot >= 0 && slot < 4) {
         this.weaponSlots[slot].refreshCount();
      } else {
         for(int i = 0; i < this.weaponSlots.length; ++i) {
            this.weaponSlots[i].refreshCount();
         }
      }

   }

   @Override
   public final void onEvent(int event, Object data) {
      int i = 0;
      if(event == 3) {
         for(i = 0; i < this.weaponSlots.length; ++i) {
            this.weaponSlots[i].refreshCount();
         }
      } else if(event == 4) {
         if(!this.suppressReturn) {
            // Normally event 4 animates the player camera; a preceding suppressReturn swallows
            // exactly one such event.
            GameManager.getPlayerState().animateCamera();
         } else {
            this.suppressReturn = false;
         }
      } else if(event == 8) {
         // Values 0 and 1 show the current hit count in the combo panel with the flag off or on.
         // Values 2 to 4 pick a tip sprite before showTip, and value 2 also plays sound 30. Other
         // values do nothing.
         switch(((Integer)data).intValue()) {
         case 0:
            this.skillPanel.showCombo(GameManager.getPlayerState().clock.getHitCount(), false);
            break;
         case 1:
            this.skillPanel.showCombo(GameManager.getPlayerState().clock.getHitCount(), true);
            break;
         case 2:
            this.tipSprite.setText("Game_Tip_RPG");
            MusicManager.playSoundThrottled(30);
            this.showTip();
            break;
         case 3:
            this.tipSprite.setText("Game_Tip_ShouLei");
            this.showTip();
            break;
         case 4:
            this.tipSprite.setText("Game_Tip_AirAttack");
            this.showTip();
         }
      } else if(event == 10) {
         // Player stage 2 switches the aim hint and crosshair icon to the armor-bullet variant;
         // any other stage restores the default hint.
         if(GameManager.getPlayerState().getStage() == 2) {
            this.aimHint.setText("Game_Aim_ArmorBullet");
            this.armorIcon.setVisible(true);
         } else {
            this.aimHint.setText("Game_Aim0");
            this.armorIcon.setVisible(false);
         }
      } else if(event == 17) {
         // These two labels exist only in the PvP score panel.
         this.hitValueLeft.setText("" + GameManager.getGameData().coins);
         this.hitValueRight.setText("" + GameManager.getGameData().wave);
      } else if(event == 20) {
         this.refreshWeaponButton();
      } else if(event == 21) {
         // The same float-up effect as showMoneyPopup, but at a fixed spot and with a "+" prefix.
         // For example, data 50 shows "+50".
         int amount = ((Integer)data).intValue();
         this.moneyIcon.setPosition(380.0F, 230.0F);
         this.moneyLabel.setText("+" + amount);
         this.moneyIcon.setVisible(true);
         this.moneyIcon.setAlpha(20);
         Spawn rise = new Spawn(new MoveBy(1.0F, 0.0F, -50.0F), this.moneyIcon, new ScaleTo(1.0F, 0.0F), this.moneyIcon);
         ActionRunner runner = ActionRunner.getInstance();
         TextNode icon = this.moneyIcon;
         Sequence sequence = new Sequence(rise, new CallAction(true));
         runner.runAction(icon, sequence);
      } else if(event == 22) {
         // Endless mode shows the larger of the stored best and the current total. For example, a
         // stored 1200 and a current 1500 show 1500 in both labels, and a stored 2000 shows 2000
         // above 1500.
         if(GameManager.getPlayerState().isEndless()) {
            GameManager.getPlayerState();
            int score = BattleController.calcTotalScore();
            int best = EndlessData.getInstance().getLevel();
            if(best < score) {
               best = score;
            }

            this.killCount.setText("" + best);
            this.deathCount.setText("" + score);
         } else {
            this.refreshBonusLabel();
         }
      } else if(event == 33) {
         this.refreshNumbers();
      } else if(event == 34) {
         // Shows the bullet purchase cost as a negative popup near the challenge card, then
         // reloads the shot rows.
         this.showMoneyPopup(-GameConfig.bulletPurchaseCost, 660.0F, 285.0F, 1.0F, 50.0F);
         this.refreshNumbers();
      }

   }

   @Override
   protected final void onUpdate(long time, Object data) {
      // Frame time is passed on to the player state after the base scene update.
      super.onUpdate(time, data);
      GameManager.getPlayerState().update(time);
   }

   /**
    * Enters the scoped view: hides the score panels, stores zoom ratio minus camera FOV (1.0
    * without a camera) in zoomDelta, and runs ZoomInAction, then next if given. For example, a
    * ratio of 2.5 at FOV 1.0 gives zoomDelta 1.5.
    */
   public final void enterScene(Action next) {
      if(this.scoreBack != null) {
         this.scoreBack.setVisible(false);
      }

      if(this.dabaScore != null) {
         this.dabaScore.setVisible(false);
      }

      float zoom = this.player.getZoomRatio();
      CutsceneCamera camera = GameManager.getPlayerState().camera;
      float fov = 1.0F;
      if(camera.camera != null) {
         fov = camera.camera.getFOV();
      }

      this.zoomDelta = zoom - fov;
      ZoomInAction slide = new ZoomInAction(this);
      if(next != null) {
         Sequence sequence = new Sequence(slide, next);
         ActionRunner.getInstance().runAction(this, sequence);
      } else {
         ActionRunner.getInstance().runAction(this, slide);
      }

      // In scope, the down button, aim overlay and zoom bar are active and the plain crosshair is
      // hidden; exitScene reverses this.
      this.downButton.setVisible(true);
      this.downButton.setEnabledRecursive(true);
      this.aimBack.setVisible(true);
      this.player.setEnabledRecursive(true);
      this.aim.setVisible(false);
   }

   /**
    * Builds the boss warning on root, shifted up 60 units. Two banners start 800 units off the
    * left and right edges and slide in over 0.2 s, and ItemAnimation on the "trans" sprite gets
    * the light, both banners and the alert. A null root builds nothing.
    */
   public final void buildBossIntro(SceneNode root) {
      if(root != null) {
         root.setPosition(0.0F, -60.0F);
         root.setSize(800.0F, 480.0F);
         TextNode leftBanner = new TextNode("game_boss", 91.0F, 81.0F);
         TextNode leftTail = new TextNode("game_bossR", 512.0F, 10.0F);
         leftBanner.addChild(leftTail);
         root.addChild(leftBanner);
         TextNode rightBanner = new TextNode("game_boss", 91.0F, 81.0F);
         TextNode rightTail = new TextNode("game_bossR", 512.0F, 10.0F);
         rightBanner.addChild(rightTail);
         root.addChild(rightBanner);
         TextNode light = new TextNode("game_boss_ligth", 0.0F, 91.0F);
         light.setVisible(false);
         root.addChild(light);
         TextNode trans = new TextNode("game_boss_trans", 275.0F, 98.0F);
         TextNode alert = new TextNode("game_boss_alert", 230.0F, 103.0F, 0.4539F, 0.4646F);
         alert.alignTo(0.3F, 0.3F, 1, 1);
         root.addChild(trans);
         root.addChild(alert);
         leftBanner.setPosition(leftBanner.getX() - 800.0F, leftBanner.getY());
         rightBanner.setPosition(rightBanner.getX() + 800.0F, rightBanner.getY());
         MoveBy moveIn = new MoveBy(0.2F, 800.0F, 0.0F);
         ActionRunner.getInstance().runAction(leftBanner, moveIn);
         SlideBackMove slideBack = new SlideBackMove(this, 0.2F, -800.0F, 0.0F);
         ActionRunner.getInstance().runAction(rightBanner, slideBack);
         ItemAnimation intro = new ItemAnimation(this, 0.2F, light, leftBanner, rightBanner, alert);
         ActionRunner.getInstance().runAction(trans, intro);
      }
   }

   @Override
   public final void render(Object canvas) {
      // Draws only when there are no scene layers, or exactly one while the guide is running. With
      // two or more layers nothing is drawn.
      if(SceneManager.getInstance().getLayerCount() <= 1 && (SceneManager.getInstance().getLayerCount() != 1 || GuideController.getInstance().isRunning())) {
         super.render(canvas);
         // When the scene is hidden during a move, the hit-blood overlay is drawn explicitly after
         // the base render.
         if(!this.isVisible() && this.bossIntroDone) {
            this.hitBlood.render(canvas);
         }

      }
   }

   /**
    * Slides a one-line banner across the screen. A null text does nothing, and any banner already
    * showing is stopped and removed first. fontSize is not read; style is passed to the TextBlock.
    */
   public final void showMessage(String text, int fontSize, int style, boolean pause) {
      if(text != null) {
         if(this.popupGroup != null) {
            SceneNode oldPopup = this.popupGroup;
            ActionRunner.getInstance().stopActions(oldPopup);
            this.popupGroup.removeFromParent();
            this.popupGroup = null;
         }

         // A pausing message disables input for its whole run; FlagRefreshAction receives the same
         // flag at the end.
         if(pause) {
            this.setEnabledRecursive(false);
         }

         this.popupGroup = new SceneNode();
         this.popupGroup.setPosition(0.0F, 100.0F);
         this.popupGroup.setSize(800.0F, 40.0F);
         TextNode greyBack = new TextNode("grey", 0.0F, 0.0F);
         greyBack.setScale(400.0F, 20.0F);
         this.popupGroup.addChild(greyBack);
         this.popupGroup.addChild(new TextBlock(text, new Point(100.0F, 10.0F), new Size(600.0F, 18.0F), style, 1));
         Sequence sequence = new Sequence();
         // The group starts at x = -800, so the first move brings it to 0. It holds 1.5 s, then
         // the second +800 move carries it off the right edge.
         sequence.add(new MoveBy(0.2F, 800.0F, 0.0F));
         sequence.add(new DelayAction(1.5F));
         sequence.add(new MoveBy(0.2F, 800.0F, 0.0F));
         sequence.add(new FlagRefreshAction(this, pause));
         this.popupGroup.setPosition(this.popupGroup.getX() - 800.0F, this.popupGroup.getY());
         // While aiming with the camera enabled, the aim is closed first and the sequence is
         // handed to ShowItemAction, passed as toggleAim's callback. Otherwise the pause flag is
         // applied and the sequence starts now.
         if(GameManager.getPlayerState().isAiming() && GameManager.getPlayerState().isCameraEnabled()) {
            GameManager.getPlayerState().toggleAim(false, new ShowItemAction(this, pause, sequence));
         } else {
            if(pause) {
               GameManager.getPlayerState().setPaused(true);
            }

            ActionRunner.getInstance().runAction(this.popupGroup, sequence);
         }

         CheckMoveAction checkAction = new CheckMoveAction(this);
         ActionRunner.getInstance().runAction(this, checkAction);
      }
   }

   /**
    * true hides and disables the scene (the intro, close-ups, the player's fall); false shows it.
    */
   public final void setHidden(boolean hidden) {
      this.setVisible(!hidden);
      this.setEnabledRecursive(!hidden);
   }

   /**
    * While set, the hit-blood overlay is still drawn when the scene is hidden for a move; setMode
    * clears it when the scene comes back.
    */
   static void setPanelVisible(BattleScene scene, boolean visible) {
      scene.bossIntroDone = visible;
   }

   /**
    * Hides the attack indicators left from the old position before a move.
    */
   static void resetPanels(BattleScene scene) {
      for(int i = 0; i < scene.attackIndicators.length; ++i) {
         ActionRunner.getInstance().stopActions(scene.attackIndicators[i]);
         scene.attackIndicators[i].setVisible(false);
      }
   }

   /**
    * Shows and enables the whole scene, clears bossIntroDone so hit-blood is no longer drawn while
    * hidden, and shows each arrow button only if that direction is allowed.
    */
   public final void setMode(boolean showLeft, boolean showRight) {
      this.setVisible(true);
      this.setEnabledRecursive(true);
      this.bossIntroDone = false;
      this.leftButton.setEnabledRecursive(showLeft);
      this.leftButton.setVisible(showLeft);
      this.rightButton.setEnabledRecursive(showRight);
      this.rightButton.setVisible(showRight);
   }

   @Override
   public final void setEnabledRecursive(boolean enabled) {
      this.background.setEnabledRecursive(enabled);
      this.player.setEnabledRecursive(GameManager.getPlayerState().isAiming() && enabled);
      super.setEnabledRecursive(enabled);
   }

   /**
    * Slides the HP bar and its delta layer left for damage amount; positive amounts move left.
    */
   public final void scrollBackground(int amount) {
      GameManager.getNetConfig().getMaxHp();
      // The HP bar moves by its share of its own width. For example, amount 50 with width 154 and
      // a max HP of 100 gives an offset of 77. The bar moves in 0.2 s and the delta layer
      // follows in 0.5 s, so the lost portion stays visible briefly.
      float offset = (float)amount * this.hpBar.getSize().width / GameManager.getNetConfig().getMaxHp();
      MoveBy barMove = new MoveBy(0.2F, -offset, 0.0F);
      ActionRunner.getInstance().runAction(this.hpBar, barMove);
      MoveBy deltaMove = new MoveBy(0.5F, -offset, 0.0F);
      ActionRunner.getInstance().runAction(this.hpDelta, deltaMove);
   }

   /**
    * Leaves the scoped view: shows the score panels and sets zoomDelta to the level logic's field
    * of view minus the camera FOV, with the camera FOV taken as 1.0 if there is no camera. It then
    * runs ZoomOutAction, followed by next when given.
    */
   public final void exitScene(Action next) {
      if(this.scoreBack != null) {
         this.scoreBack.setVisible(true);
      }

      if(this.dabaScore != null) {
         this.dabaScore.setVisible(true);
      }

      float elapsed = GameManager.getPlayerState().stage.levelLogic.getFieldOfView();
      CutsceneCamera camera = GameManager.getPlayerState().camera;
      float fov = 1.0F;
      if(camera.camera != null) {
         fov = camera.camera.getFOV();
      }

      this.zoomDelta = elapsed - fov;
      ZoomOutAction slide = new ZoomOutAction(this);
      if(next != null) {
         Sequence sequence = new Sequence(slide, next);
         ActionRunner.getInstance().runAction(this, sequence);
      } else {
         ActionRunner.getInstance().runAction(this, slide);
      }

      // Hides the aim overlay and zoom bar and shows the plain crosshair, reversing enterScene.
      this.aimBack.setVisible(false);
      this.player.setEnabledRecursive(false);
      this.aim.setVisible(true);
      // Leaving the scope resets the zoom look factor to 1.
      GameConfig.zoomLookFactor = 1.0F;
   }

   /**
    * Shows an opening banner, none of which pause. PvP builds it from the daily task at the
    * current task index, if that index is in range: the template at [0] formatted with [2], plus
    * the points value at [3]. Endless uses a fixed text. Normal stages show the stage text only
    * when guide step 2 is enabled and the text is non-empty. Challenge shows nothing.
    */
   @Override
   public final void onEnter() {
      if(GameManager.getPlayerState().isPvp()) {
         int taskIndex = PvpHonorManager.getInstance().getTaskIndex();
         if(taskIndex >= 0 && taskIndex < GameConfig.dailyTaskDefs.length) {
            String message = String.format(GameConfig.dailyTaskDefs[taskIndex][0], new Object[]{GameConfig.dailyTaskDefs[taskIndex][2]}) + "   +" + GameConfig.dailyTaskDefs[taskIndex][3] + "积分";
            this.showMessage(message, 18, 37, false);
            return;
         }
      } else if(GameManager.getPlayerState().isEndless()) {
         String message = "无尽战役：尽可能的消灭更多的敌人，获取更多积分";
         this.showMessage(message, 18, 37, false);
         return;
      } else if(!GameManager.getPlayerState().isChallenge()) {
         GameManager.getGameState();
         if(GuideController.getInstance().isStepEnabled(2)) {
            String stageText = GameManager.getGameState().getStageText();
            if(stageText != null && !stageText.equals("")) {
               this.showMessage(stageText, 18, 37, false);
            }
            return;
         }
      }

   }

   /**
    * Like showTip, but with a caller-chosen repeat count and a 0.2 s grow to scale 5, a 0.2 s hold
    * and a 0.5 s shrink. It ends with HideLeftPanelAction, and any earlier run is stopped first.
    */
   public final void showDopeEffect(int repeat) {
      ActionRunner runner = ActionRunner.getInstance();
      TextNode dope = this.useDope;
      runner.stopActions(dope);
      this.useDope.setVisible(true);
      this.useDope.setAlpha(0);
      ScaleTo grow = new ScaleTo(0.2F, 5.0F);
      ScaleTo shrink = new ScaleTo(0.5F, 0.0F);
      DelayAction pause = new DelayAction(0.2F);
      Sequence blink = new Sequence(grow, pause);
      blink.add(shrink);
      blink.setRepeat(repeat);
      HideLeftPanelAction end = new HideLeftPanelAction(this);
      TextNode dopeNode = this.useDope;
      Sequence sequence = new Sequence(blink, end);
      runner.runAction(dopeNode, sequence);
   }

   @Override
   public final void onShow() {
      // Opens the mode's pause or give-up flow only while the scene is active.
      if(this.isActive()) {
         updateIndices();
      }
   }

   /**
    * Updates the clock. PvP and endless count elapsed seconds up; other modes show the stage's
    * total time minus elapsed seconds. For example, 125 seconds prints "02:05". In normal mode, a
    * remaining time below getMaxRounds switches to font style 5 and plays sound 4 on each new
    * second.
    */
   protected final void updateTimer() {
      int seconds;
      if(GameManager.getPlayerState().isPvp() || GameManager.getPlayerState().isEndless()) {
         seconds = (int)(GameManager.getPlayerState().clock.getTotalTime() / 1000L);
      } else {
         seconds = (int)(GameManager.getPlayerState().stage.getTotalTime() - (int)(GameManager.getPlayerState().clock.getTotalTime() / 1000L));
      }

      if(seconds != this.lastSecond) {
         if(seconds < GameManager.getPlayerState().getMaxRounds() && !GameManager.getPlayerState().isPvp() && !GameManager.getPlayerState().isEndless()) {
            this.timeLabel.setFontStyle(5);
            MusicManager.playSoundThrottled(4);
         } else {
            this.timeLabel.setFontStyle(3);
         }

         this.lastSecond = seconds;
         this.timeLabel.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
      }

   }

   /**
    * Starts a reload. pauseBattle runs first to clear any earlier reload and re-enable fire; the
    * fire button is then disabled again, so this order matters. The ammo bar restarts empty and
    * ProgressUpdateAction drives it on ammoGroup.
    */
   public final void showReload() {
      GameManager.getPlayerState().stopAim(false);
      this.pauseBattle();
      this.fireButton.setEnabledRecursive(false);
      GameConfig.loadingProgressTarget = 1;
      this.aim.setVisible(true);
      this.hintLabel.setVisible(true);
      this.ammoGroup.setVisible(true);
      this.updateAmmoBar(0.0F);
      ProgressUpdateAction progress = new ProgressUpdateAction(this);
      ActionRunner.getInstance().runAction(this.ammoGroup, progress);
      MusicManager.playSoundThrottled(12);
   }

   /**
    * Ends or cancels a reload: stops the progress action, hides the bar and hint, and re-enables
    * firing.
    */
   public final void pauseBattle() {
      ActionRunner.getInstance().stopActions(this.ammoGroup);
      this.ammoGroup.setVisible(false);
      this.hintLabel.setVisible(false);
      this.aim.setVisible(true);
      this.fireButton.setEnabledRecursive(true);
   }

   public final void refreshHud() {
      this.ammoLabel.setText(GameManager.getInstance().gameData.getAmmoText());
   }

   /**
    * Restores the scene after a battle: visible, enabled, scoped view left without a follow-up
    * action. Pending HP bar moves are stopped and each layer gets a 0.2 s Translation to (0, 0),
    * and hit-blood is stopped and hidden.
    */
   public final void endBattle() {
      this.setVisible(true);
      this.setEnabledRecursive(true);
      this.exitScene((Action)null);
      ActionRunner.getInstance().stopActions(this.hpBar);
      ActionRunner.getInstance().stopActions(this.hpDelta);
      Translation barReset = new Translation(0.2F, 0.0F, 0.0F);
      ActionRunner.getInstance().runAction(this.hpBar, barReset);
      Translation deltaReset = new Translation(0.2F, 0.0F, 0.0F);
      ActionRunner.getInstance().runAction(this.hpDelta, deltaReset);
      ActionRunner.getInstance().stopActions(this.hitBlood);
      this.hitBlood.setVisible(false);
   }

   /**
    * The touch pad is exposed as the scene's touch listener.
    */
   public final TouchListener getBackground() {
      return this.background;
   }

   @Override
   public final void onHide() {
      // After the base hide, this method builds the entire HUD. Every other method relies on the
      // nodes created here.
      super.onHide();
      this.setSize(800.0F, 480.0F);
      this.aimBack = new TextNode("Game_Aim_Back", 0.0F, 0.0F);
      // The full-screen overlays are stretched horizontally by 1.5625; the same factor is used for
      // aimBack, hitBlood, useDope and armorBullet.
      this.aimBack.setScaleX(1.5625F, false);
      this.addChild(this.aimBack);
      this.aimHint = new TextNode("Game_Aim0", 182.0F, 23.0F);
      this.aimBack.addChild(this.aimHint);
      this.hitBlood = new TextNode("HitBlood", 0.0F, 0.0F);
      this.hitBlood.setScaleX(1.5625F, false);
      this.addChild(this.hitBlood);
      this.hitBlood.setVisible(false);
      this.useDope = new TextNode("Game_UseDope", 0.0F, 0.0F);
      this.useDope.setScaleX(1.5625F, false);
      this.addChild(this.useDope);
      this.useDope.setVisible(false);
      this.armorBullet = new TextNode("Game_Aim_ArmorBullet", 0.0F, 0.0F);
      this.armorBullet.setScaleX(1.5625F, false);
      this.addChild(this.armorBullet);
      this.armorBullet.setVisible(false);
      // The zoom bar is added under aimBack and is given a culling box wider than itself.
      this.player = new ZoomBar(this);
      this.player.setSize(40.0F, 239.0F);
      this.player.setPosition(704.0F, 56.0F);
      this.player.cullBounds = new Rect2(564.0F, 6.0F, 190.0F, 339.0F);
      this.aimBack.addChild(this.player);
      CutsceneCamera camera = GameManager.getPlayerState().camera;
      float fov = 1.0F;
      if(camera.camera != null) {
         fov = camera.camera.getFOV();
      }

      // Zoom limits come from the level helper, and the current camera FOV (1.0 without a camera)
      // is the starting value.
      this.player.setScaleRange(GameManager.getInstance().gameState.getLevelHelper().getMinScale(), GameManager.getInstance().gameState.getLevelHelper().getMaxScale(), fov);
      this.fireButton = new TouchTestButton(this, "Game_Btn_Fire", 672.0F, 352.0F);
      this.fireButton.setPressedText("Game_Btn_Fire_pre");
      this.fireButton.setSticky(true);
      this.addChild(this.fireButton);
      this.leftButton = new MoveLeftButton(this, "Game_Btn_Arrow", 5.0F, 170.0F);
      this.leftButton.setPressedText("Game_Btn_Arrow_pre");
      this.leftButton.setSticky(true);
      this.addChild(this.leftButton);
      this.rightButton = new MoveRightButton(this, "Game_Btn_Arrow", 795.0F, 170.0F);
      this.rightButton.setPressedText("Game_Btn_Arrow_pre");
      this.rightButton.setScaleX(-1.0F, false);
      // the button is mirrored, so its hit area lies to the left of its origin
      Button2 mirrored = this.rightButton;
      float left = -this.rightButton.getSize().width;
      float width = this.rightButton.getSize().width;
      float height = this.rightButton.getSize().height;
      mirrored.setHitArea(new Rect2(left, 0.0F, width, height));
      this.rightButton.setSticky(true);
      this.addChild(this.rightButton);
      this.reloadButton = new GameStartButton(this, "Game_Btn_Reload", 470.0F, 380.0F);
      this.reloadButton.setPressedText("Game_Btn_Reload_pre");
      this.reloadButton.setSize(85.0F, 100.0F);
      // Keeps the fixed 85x100 reload button size.
      this.reloadButton.disableAutoSize(false);
      this.reloadButton.setSticky(true);
      this.addChild(this.reloadButton);
      Point ammoPoint = new Point(10.0F, 74.0F);
      Size ammoSize = new Size(50.0F, 15.0F);
      this.ammoLabel = new TextBlock("", ammoPoint, ammoSize, 4);
      this.ammoLabel.setAlignment(1, 1);
      this.reloadButton.addChild(this.ammoLabel);
      this.ammoLabel.setText(GameManager.getInstance().gameData.getAmmoText());
      this.downButton = new QuitButton(this, "Game_Btn_Down", 570.0F, 380.0F);
      this.downButton.setPressedText("Game_Btn_Down_pre");
      this.downButton.setHitArea(new Rect2(0.0F, 0.0F, 80.0F, 80.0F));
      this.downButton.setSticky(true);
      this.addChild(this.downButton);
      this.pauseButton = new ResetButton(this, "Game_Btn_Pause", 0.0F, 0.0F);
      this.pauseButton.setPressedText("Game_Btn_Pause_pre");
      this.pauseButton.setSticky(true);
      this.addChild(this.pauseButton);
      this.background = new TouchPadPanel(this);
      this.background.setSize(256.0F, 256.0F);
      this.background.setPosition(20.0F, 220.0F);
      // The touch pad is a 256x256 node centred in a 400x430 area on the left side.
      this.background.centerOn(new Rect2(0.0F, 0.0F, 400.0F, 430.0F));
      this.addChild(this.background);
      this.aim = new TextNode("Game_aim", 380.0F, 218.0F);
      this.addChild(this.aim);
      this.armorIcon = new TextNode("Icon_ArmorBullet", 0.0F, 48.0F);
      this.aim.addChild(this.armorIcon);
      this.armorIcon.setVisible(false);
      this.ammoGroup = new SceneNode();
      this.ammoGroup.setPosition(374.0F, 287.0F);
      this.ammoGroup.setSize(1.0F, 1.0F);
      this.addChild(this.ammoGroup);

      // Five reload icons, 10 units apart at x = 4, 14, 24, 34, 44.
      for(int i = 0; i < 5; ++i) {
         this.bulletIcons[i] = new TextNode("Game_Reload_Bullet", (float)(i * 10 + 4), 0.0F);
         this.ammoGroup.addChild(this.bulletIcons[i]);
      }

      this.ammoGroup.setVisible(false);
      Point hintPoint = new Point(340.0F, 265.0F);
      Size hintSize = new Size(120.0F, 20.0F);
      this.hintLabel = new TextBlock("", hintPoint, hintSize, 4, 14, 1, 1);
      this.addChild(this.hintLabel);
      this.hintLabel.setVisible(false);
      this.hpBack = new TextNode("Game_HP_Back", 40.0F, 0.0F);
      this.hpBar = new TextNode("Game_HP", 0.0F, 0.0F);
      this.hpBar.setSize(154.0F, 17.0F);
      this.hpDelta = new TextNode("Game_HP_ex", 0.0F, 0.0F);
      this.hpDelta.setSize(154.0F, 17.0F);
      this.hpDelta.setAlpha(10);
      this.addChild(this.hpBack);
      // hpDelta is added before hpBar. scrollBackground moves hpBar in 0.2 s and hpDelta in 0.5 s
      // inside this box.
      SceneNode hpClip = new SceneNode();
      hpClip.setSize(200.0F, 50.0F);
      hpClip.setPosition(4.0F, 10.0F);
      hpClip.disableClipping(false);
      this.hpBack.addChild(hpClip);
      hpClip.addChild(this.hpDelta);
      hpClip.addChild(this.hpBar);

      // Slots at x = 30, 110, 190, 270. Until guide step 2 is enabled they are hidden and
      // disabled.
      for(int slot = 0; slot < 4; ++slot) {
         this.weaponSlots[slot] = new ItemButton2(this, slot, (float)(slot * 80 + 30), 410.0F);
         this.addChild(this.weaponSlots[slot]);
         GameManager.getGameState();
         if(!GuideController.getInstance().isStepEnabled(2)) {
            this.weaponSlots[slot].setEnabledRecursive(false);
            this.weaponSlots[slot].setVisible(false);
         }
      }

      this.weaponButton = new OptionsButton(this, "", 350.0F, 390.0F);
      this.weaponButton.setScale(1.2F, 1.2F);
      this.addChild(this.weaponButton);
      String freeText = GameConfig.freeLabel;
      Point weaponPoint = new Point(15.0F, 50.0F);
      Size weaponSize = new Size(80.0F, 20.0F);
      this.weaponLabel = new TextBlock(freeText, weaponPoint, weaponSize, 4);
      this.weaponButton.addChild(this.weaponLabel);
      // refreshWeaponButton writes to weaponLabel, so the label must exist before this call.
      this.refreshWeaponButton();
      // Exactly one score layout is built. PvP shows both device keys and two counters for event
      // 17. Endless shows highest and current values for event 22. Challenge uses initDabaScreen.
      // Normal stages get mission labels and a timer.
      if(GameManager.getPlayerState().isPvp()) {
         this.scoreBack = new TextNode("Game_ScoreBack", 400.0F, 0.0F);
         this.addChild(this.scoreBack);
         GameManager.getGameState();
         String ownKey = GameProgress.getDeviceKey();
         Point ownPoint = new Point(-50.0F, 0.0F);
         Size ownSize = new Size(200.0F, 30.0F);
         this.scoreValue = new TextBlock(ownKey, ownPoint, ownSize, 51, 20, 2, 1);
         this.scoreBack.addChild(this.scoreValue);
         String opponentKey = PvpHonorManager.getInstance().getDeviceKey();
         Point opponentPoint = new Point(250.0F, 0.0F);
         Size opponentSize = new Size(200.0F, 30.0F);
         this.opponentLabel = new TextBlock(opponentKey, opponentPoint, opponentSize, 5, 20, 0, 1);
         this.scoreBack.addChild(this.opponentLabel);
         Point leftPoint = new Point(140.0F, 0.0F);
         Size leftSize = new Size(50.0F, 30.0F);
         this.hitValueLeft = new TextBlock("0", leftPoint, leftSize, 51, 20, 2, 1);
         this.scoreBack.addChild(this.hitValueLeft);
         Point rightPoint = new Point(210.0F, 0.0F);
         Size rightSize = new Size(50.0F, 30.0F);
         this.hitValueRight = new TextBlock("0", rightPoint, rightSize, 5, 20, 0, 1);
         this.scoreBack.addChild(this.hitValueRight);
         TextNode scoreNode = this.scoreBack;
         Point colonPoint = new Point(190.0F, 2.0F);
         Size colonSize = new Size(20.0F, 30.0F);
         TextBlock colon = new TextBlock(":", colonPoint, colonSize, 4, 20, 1, 1);
         scoreNode.addChild(colon);
      } else if(GameManager.getPlayerState().isEndless()) {
         this.scoreBack = new TextNode("Game_ScoreBack", 600.0F, 0.0F);
         this.scoreBack.setScaleY(1.5F, false);
         this.addChild(this.scoreBack);
         TextNode scoreNode = this.scoreBack;
         String highestText = GameConfig.highestScoreLabel;
         Point highestPoint = new Point(20.0F, 7.0F);
         Size highestSize = new Size(100.0F, 16.0F);
         TextBlock highestLabel = new TextBlock(highestText, highestPoint, highestSize, 3);
         scoreNode.addChild(highestLabel);
         scoreNode = this.scoreBack;
         String currentText = GameConfig.currentScoreLabel;
         Point currentPoint = new Point(20.0F, 37.0F);
         Size currentSize = new Size(100.0F, 16.0F);
         TextBlock currentLabel = new TextBlock(currentText, currentPoint, currentSize, 3);
         scoreNode.addChild(currentLabel);
         String levelText = "" + EndlessData.getInstance().getLevel();
         Point killPoint = new Point(110.0F, 8.0F);
         Size killSize = new Size(100.0F, 18.0F);
         this.killCount = new TextBlock(levelText, killPoint, killSize, 4);
         this.scoreBack.addChild(this.killCount);
         Point deathPoint = new Point(110.0F, 38.0F);
         Size deathSize = new Size(100.0F, 18.0F);
         this.deathCount = new TextBlock("0", deathPoint, deathSize, 4);
         this.scoreBack.addChild(this.deathCount);
      } else if(GameManager.getPlayerState().isChallenge()) {
         this.initDabaScreen();
      } else {
         this.scoreBack = new TextNode("Game_ScoreBack", 600.0F, 0.0F);
         this.addChild(this.scoreBack);
         Point levelPoint = new Point(10.0F, 12.0F);
         Size levelSize = new Size(100.0F, 16.0F);
         this.levelLabel = new TextBlock("", levelPoint, levelSize, 3, 14, 0, 1);
         this.scoreBack.addChild(this.levelLabel);
         Point killPoint = new Point(90.0F, 8.0F);
         Size killSize = new Size(150.0F, 20.0F);
         this.killLabel = new TextBlock("", killPoint, killSize, 4, 18, 0, 1);
         this.scoreBack.addChild(this.killLabel);
         this.refreshBonusLabel();
         this.timeBack = new TextNode("Game_Time_Back", 347.0F, 0.0F);
         this.addChild(this.timeBack);
         Point timePoint = new Point(50.0F, 15.0F);
         Size timeSize = new Size(80.0F, 16.0F);
         this.timeLabel = new TextBlock("", timePoint, timeSize, 3);
         this.timeBack.addChild(this.timeLabel);
         // A 0.3 s delay then TimerAction, repeated with a count of -1.
         DelayAction tick = new DelayAction(0.3F);
         TimerAction timer = new TimerAction(this);
         Sequence timerLoop = new Sequence(tick, timer);
         timerLoop.setRepeat(-1);
         ActionRunner.getInstance().runAction(this, timerLoop);
      }

      // Starts in the unscoped state, with the scene hidden and input disabled, the player
      // unpaused and the camera sequence begun.
      this.exitScene((Action)null);
      this.setHidden(true);
      GameManager.getPlayerState().setPaused(false);
      GameManager.getPlayerState().camera.beginSequence();
      this.skillPanel = new ComboPanel(this);
      this.addChild(this.skillPanel);
      this.tipSprite = new TextNode("", 480.0F, 210.0F);
      this.addChild(this.tipSprite);
      // Array order follows showAttackIndicator's cells: 0 to 2 the top row by column, 3 and 4 the
      // middle row's columns 0 and 2, 5 to 7 the bottom row. Negative scales mirror the shared
      // sprites.
      this.attackIndicators[0] = new TextNode("Game_Attacked_rightup", 478.0F, 92.0F);
      this.attackIndicators[0].setScale(-2.0F, 2.0F, false);
      this.attackIndicators[1] = new TextNode("Game_Attacked_up", 273.0F, 77.0F);
      this.attackIndicators[1].setScale(2.0F, 2.0F, false);
      this.attackIndicators[2] = new TextNode("Game_Attacked_rightup", 322.0F, 92.0F);
      this.attackIndicators[2].setScale(2.0F, 2.0F, false);
      this.attackIndicators[3] = new TextNode("Game_Attacked_right", 390.0F, 118.0F);
      this.attackIndicators[3].setScale(-2.0F, 2.0F, false);
      this.attackIndicators[4] = new TextNode("Game_Attacked_right", 410.0F, 118.0F);
      this.attackIndicators[4].setScale(2.0F, 2.0F, false);
      this.attackIndicators[5] = new TextNode("Game_Attacked_rightup", 478.0F, 388.0F);
      this.attackIndicators[5].setScale(-2.0F, -2.0F, false);
      this.attackIndicators[6] = new TextNode("Game_Attacked_up", 273.0F, 403.0F);
      this.attackIndicators[6].setScale(2.0F, -2.0F, false);
      this.attackIndicators[7] = new TextNode("Game_Attacked_rightup", 322.0F, 388.0F);
      this.attackIndicators[7].setScale(2.0F, -2.0F, false);

      for(int i = 0; i < 8; ++i) {
         this.addChild(this.attackIndicators[i]);
         this.attackIndicators[i].setVisible(false);
      }

      // A single money icon is reused by every money popup and stays hidden until one runs.
      this.moneyIcon = new TextNode("Icon_Money", 380.0F, 230.0F);
      this.addChild(this.moneyIcon);
      Point moneyPoint = new Point(50.0F, 10.0F);
      Size moneySize = new Size(100.0F, 20.0F);
      this.moneyLabel = new TextBlock("", moneyPoint, moneySize, 37);
      this.moneyIcon.addChild(this.moneyLabel);
      this.moneyIcon.setVisible(false);
   }
}
