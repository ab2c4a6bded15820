/*
 * Weapon management scene that builds a panel for the selected gun (name, star gauge, five stat
 * values with progress bars, price labels, action buttons) over a scrolling row of WeaponSlot
 * items, then animates it in. onHide builds everything, disables input and slides the panel up;
 * the WeaponUpgradeAction queued after that slide refreshes the values, pops in buttons and
 * re-enables input. selectWeapon and refresh keep labels, bars and button visibility in step with
 * GameConfig tables and the GunLevels helper, and updateIndices changes the game state's current
 * gun. onShow plays the exit animation that ends in WeaponCloseAction, and onEvent routes game
 * events to the top bar or to refresh.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Translation;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ScrollList;
import com.jallatro.audio.MusicManager;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.gameplay.GunLevels;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import java.util.ArrayList;

final public class WeaponScreen extends Scene
{
  /**
   * Stat bars, each paired with a value label: cBar with getPower, dBar with getCritChance, eBar
   * with getAmmoCapacity, fBar with getFireRate and gBar with getBonusRate.
   */
  WeaponProgress cBar;
  WeaponProgress dBar;
  WeaponProgress eBar;
  WeaponProgress fBar;
  WeaponProgress gBar;
  /**
   * Slot refreshed at the end of refresh alongside the selected one; it tracks the current gun so
   * the slot that was current gets redrawn after a change.
   */
  private int lastSelected;

  /**
   * WeaponSlot objects in GameConfig.spawnRules order, so a gun index is also a list index; onHide
   * appends to it and onExit clears it.
   */
  ArrayList items;

  /**
   * Duration of the background ScaleTo started in onHide.
   */
  private final float tmpF;

  private final float tmpF1;

  private final float popGrowTime;
  private final float popHoldTime;
  private final float popShrinkTime;
  private final float popStartScale;
  private final float popPeakScale;
  private final float popEndScale;

  /**
   * First argument of every WeaponProgress.setProgress call in refresh.
   */
  private float barSpeed;

  /**
   * Gun shown in the panel, which may differ from the game state's current gun; the strength
   * buttons and WeaponUpgradeAction read it directly.
   */
  int selected;
  ScrollList weaponList = null;
  private TextNode commonBg = null;
  private TextNode weaponBg = null;
  private SceneNode panel = null;
  private TopBar titleButton = null;
  private TextBlock nameLabel = null;
  private StarRating starGauge = null;
  private WeaponCarousel starBar = null;
  private TextNode fightIcon = null;
  private NumberSprite levelLabel = null;
  private TextNode lineSprite = null;
  private TextNode attributeSprite = null;
  private NumberSprite dPercent = null;
  private NumberSprite cValue = null;
  private NumberSprite gValue = null;
  private TextNode unitB = null;
  private TextNode attributeRightSprite = null;
  private NumberSprite eValue = null;
  private TextNode unitF = null;
  private NumberSprite fValue = null;
  private TextNode unitM = null;
  Button2 strengthButton = null;

  private NumberSprite bPrice = null;
  Button2 strengthAllButton = null;
  private NumberSprite aPrice = null;
  Button2 equipButton = null;

  Button2 buyButton = null;

  /**
   * Null until onHide fetches it from the game state, so refresh and the strength buttons depend
   * on onHide having run.
   */
  GunLevels gunLevels = null;

  /**
   * Star entry of the selected gun (spawnRules column 0) clamped to 0 when negative, so it can
   * index the lower row of unitStats.
   */
  private int starLevel = 0;

  public WeaponScreen()
  {
    this.items = new ArrayList();
    this.gunLevels = null;
    this.selected = 0;
    this.starLevel = 0;
    this.lastSelected = 0;
    this.tmpF = 1.0F;

    this.tmpF1 = 0.5F;

    this.popGrowTime = 0.06F;
    this.popHoldTime = 0.03F;
    this.popShrinkTime = 0.02F;
    this.popStartScale = 0.1F;
    this.popPeakScale = 1.1F;
    this.popEndScale = 1.0F;

    this.barSpeed = 0.2F;

    setSceneId(5);
  }

  // Shrinks the node around its centre, shows it and lets it grow back with a short overshoot.
  void popIn(SceneNode node)
  {
    node.setScale(0.1F, 0.1F);
    // Offsets x and y by 0.45 of the node's width and height; for a 131 by 54 button that is about
    // 58.95 and 24.3.
    node.setPosition(
      node.getX() + node.getSize().width * 0.9F / 2.0F, 
      node.getY() + node.getSize().height * 0.9F / 2.0F);
    node.setVisible(true);
    // Grows to 1.1 over 0.06, holds for 0.03, then settles to 1.0 over 0.02, a pop of 0.11 in
    // total.
    Sequence sequence = new Sequence(new ScaleTo(0.06F, 1.1F, 1.1F), new DelayAction(0.03F));
    sequence.add(new ScaleTo(0.02F, 1.0F, 1.0F));
    ActionRunner.getInstance().runAction(node, sequence);
  }

  @Override
  public final void onExit() {
    // onHide appends a fresh slot per gun, so clearing here keeps list indices equal to gun
    // indices on the next entry.
    this.items.clear();
    super.onExit();
  }

  @Override
  public final void onHide() { super.onHide();

    setSize(810.0F, 900.0F);
    // Input stays off for the whole entry animation; WeaponUpgradeAction turns it back on when the
    // panel slide ends.
    setEnabledRecursive(false);

    GameProgress gameState = GameManager.getGameState();
    this.gunLevels = gameState.getLevelHelper();

    // Both the displayed gun and the slot tracked for redraw start at the game state's current
    // gun.
    this.lastSelected = (this.selected = gameState.getCurrentGun());
    this.starLevel = ((GameConfig.spawnRules[this.selected][0] >= 0) ? GameConfig.spawnRules[this.selected][0] : 0);

    this.commonBg = new TextNode("common_bg", 0.0F, 0.0F); 
    this.commonBg.setScaleX(1.5722656F, false);

    addChild(this.commonBg);

    this.weaponBg = new TextNode("weapon_bg", 0.0F, 0.0F);
    this.weaponBg.addChild(new TextNode("weapon_bg_rihgt", 512.0F, 0.0F));
    addChild(this.weaponBg);

    this.titleButton = new WeaponTitleButton(this, "weapon_title", 355.0F, 13.0F);
    this.titleButton.setPosition(0.0F, 0.0F);
    addChild(this.titleButton);

    this.panel = new SceneNode();
    this.panel.setSize(800.0F, 480.0F);
    this.panel.setPosition(0.0F, 0.0F);
    addChild(panel);

    String title = "-" + GameConfig.gunNames[this.selected] + "-";
    Point position = new Point(-140.0F, 85.0F);
    Size size = new Size(400.0F, 23.0F);
    int alignment = 51;
    this.nameLabel = new TextBlock(title, position, size, alignment, 2);
    panel.addChild(this.nameLabel);

    int initialStars = GameConfig.spawnRules[this.selected][0] >= 0 ? GameConfig.spawnRules[this.selected][0] : 0;
    this.starGauge = new StarRating(
      this, 
      "weapon_fivestar_dim", 
      "weapon_fivestar_bight", 
      260.0F, 
      78.0F, 
      25.0F, 
      4, 
      initialStars);
    panel.addChild(this.starGauge);

    this.fightIcon = new TextNode("weapon_fight", 158.0F, 112.0F);
    panel.addChild(this.fightIcon);

    // levelLabel is filled from getDps, here and again in refresh.
    int level = this.gunLevels.getDps(this.selected);
    this.levelLabel = new NumberSprite("number_white_", level, 387.0F, 121.0F, 13.0F);
    panel.addChild(this.levelLabel);

    // The carousel gets the starting index here and is re-targeted through its selectWeapon in
    // refresh.
    this.starBar = new WeaponCarousel(this, this.selected);

    this.panel.setPosition(0.0F, 0.0F);
    this.panel.addChild(starBar);

    this.lineSprite = new TextNode("weapon_line", 90.0F, 195.0F);
    this.panel.addChild(this.lineSprite);

    // Row of unitStats used as each bar's ceiling, capped at 4; starLevel 2 uses row 3, while
    // starLevel 4 stays on row 4.
    int nextLevel = this.starLevel + 1;
    if (nextLevel > 4) nextLevel = 4;

    this.attributeSprite = new TextNode("weapon_attribute", 53.0F, 261.0F);
    this.panel.addChild(this.attributeSprite);

    this.attributeRightSprite = new TextNode("weapon_attribute_right", 384.0F, 294.0F);
    this.panel.addChild(this.attributeRightSprite);

    // Each stat follows the same pattern: a NumberSprite with the GunLevels value and a
    // WeaponProgress whose ceiling comes from a fixed column of the next-level row.
    int powerValue = this.gunLevels.getPower(this.selected);
    String cText = "" + powerValue;
    this.cValue = new NumberSprite("number_green_", cText, 275.0F, 270.0F, 11.0F);
    panel.addChild(this.cValue);

    float powerMax = GameConfig.unitStats[this.selected][nextLevel][1];
    this.cBar = new WeaponProgress(
      this, 
      powerValue, 
      powerMax, 
      300.0F, 
      140.0F, 
      274.0F);
    this.panel.addChild(this.cBar);

    int ammoValue = this.gunLevels.getAmmoCapacity(this.selected);
    String eText = "" + ammoValue;
    this.eValue = new NumberSprite("number_green_", eText, 285.0F, 302.0F, 11.0F);
    this.panel.addChild(this.eValue);

    this.unitF = new TextNode("number_green_f", 0.0F, 0.0F);
    this.panel.addChild(this.unitF);

    // Puts the unit sprite just past the digits: (string length minus 1) times the char spacing
    // plus 15, raised by 4; for a 3-character value with spacing 11 that is 22 + 15 = 37 to the
    // right of eValue.
    int eLen = this.eValue.updateIndices().length() - 1;
    // Clamping keeps an empty string from giving -1 and pulling the unit left of the number.
    if (eLen <= 0) eLen = 0;
    float eTextWidth = eLen * this.eValue.getCharSpacing();
    float unitFX = eTextWidth + this.eValue.getX() + 15.0F;
    float unitFY = this.eValue.getY() + -4.0F;
    this.unitF.setPosition(unitFX, unitFY);

    float ammoMax = GameConfig.unitStats[this.selected][nextLevel][5];
    this.eBar = new WeaponProgress(
      this, 
      ammoValue, 
      ammoMax, 
      30.0F, 
      150.0F, 
      305.0F);
    this.panel.addChild(this.eBar);

    int fireRate = this.gunLevels.getFireRate(this.selected);
    String fText = "" + fireRate;
    this.fValue = new NumberSprite("number_green_", fText, 295.0F, 335.0F, 11.0F);
    this.panel.addChild(this.fValue);

    this.unitM = new TextNode("number_green_m", 0.0F, 0.0F);
    this.panel.addChild(this.unitM);

    int fLen = this.fValue.updateIndices().length() - 1;
    if (fLen <= 0) fLen = 0;
    float fTextWidth = fLen * this.fValue.getCharSpacing();
    float unitMX = fTextWidth + this.fValue.getX() + 15.0F;
    float unitMY = this.fValue.getY() + -4.0F;
    this.unitM.setPosition(unitMX, unitMY);

    // Fire rate is plotted as 10000 minus the value, so a smaller rate gives a larger bar value; a
    // rate of 400 becomes 9600.
    float fireRateMax = 10000 - GameConfig.unitStats[this.selected][nextLevel][6];
    this.fBar = new WeaponProgress(
      this, 
      10000 - fireRate, 
      fireRateMax, 
      9900.0F, 
      160.0F, 
      338.0F);
    this.panel.addChild(this.fBar);

    int critValue = this.gunLevels.getCritChance(this.selected);
    // The raw value shown here is replaced in refresh by the value divided by 10 with a percent
    // sign.
    String dText = "" + critValue;
    this.dPercent = new NumberSprite("number_green_", dText, 619.0F, 302.0F, 11.0F);
    this.panel.addChild(this.dPercent);

    float critMax = GameConfig.unitStats[this.selected][nextLevel][3];
    this.dBar = new WeaponProgress(
      this, 
      critValue, 
      critMax, 
      1000.0F, 
      484.0F, 
      305.0F);
    this.panel.addChild(this.dBar);

    int bonusValue = this.gunLevels.getBonusRate(this.selected);
    String gText = "" + bonusValue;
    this.gValue = new NumberSprite("number_green_", gText, 627.0F, 332.0F, 11.0F);
    this.panel.addChild(this.gValue);

    this.unitB = new TextNode("number_green_b", 0.0F, 0.0F);
    this.panel.addChild(this.unitB);

    int gLen = this.gValue.updateIndices().length() - 1;
    if (gLen <= 0) gLen = 0;
    float gTextWidth = gLen * this.gValue.getCharSpacing();
    float unitBX = gTextWidth + this.gValue.getX() + 15.0F;
    float unitBY = this.gValue.getY() + -4.0F;
    this.unitB.setPosition(unitBX, unitBY);

    float bonusMax = GameConfig.unitStats[this.selected][nextLevel][10];
    this.gBar = new WeaponProgress(
      this, 
      bonusValue, 
      bonusMax, 
      20.0F, 
      495.0F, 
      338.0F);
    this.panel.addChild(this.gBar);

    this.strengthButton = new 
      WeaponStrengthButton(this, 
      "weapon_btn", 
      658.0F, 
      66.0F);
    this.strengthButton.setPressedText("weapon_btn_pre");
    this.strengthButton.setSize(131.0F, 54.0F);
    this.panel.addChild(this.strengthButton);
    this.strengthButton.addChild(new TextNode("weapon_text_strength", 38.0F, 6.0F));

    // Price labels are children of their buttons, not of the panel.
    int nextCost = this.gunLevels.getNextLevelCost(this.selected);
    this.bPrice = new NumberSprite("number_yellow_", nextCost, 63.0F, 28.0F, 10.0F);
    this.strengthButton.addChild(this.bPrice);
    this.strengthButton.addChild(new TextNode("Icon_Money", 38.0F, 28.0F, 0.5F, 0.5F));

    this.strengthAllButton = new WeaponStrengthAllButton(this, "weapon_btn", 658.0F, 134.0F);
    this.strengthAllButton.setPressedText("weapon_btn_pre");
    this.panel.addChild(strengthAllButton);
    this.strengthAllButton.addChild(new TextNode("weapon_text_strengthAll", 21.0F, 8.0F));

    int upgradeCost = this.gunLevels.getTotalUpgradeCost(this.selected);
    this.aPrice = new NumberSprite("number_yellow_", upgradeCost, 58.0F, 28.0F, 10.0F);
    this.strengthAllButton.addChild(this.aPrice);
    this.strengthAllButton.addChild(new TextNode("Icon_Money", 33.0F, 28.0F, 0.5F, 0.5F));

    this.equipButton = new WeaponEquipButton(this, "weapon_btn", 658.0F, 202.0F);
    this.equipButton.setPressedText("weapon_btn_pre");
    this.panel.addChild(this.equipButton);
    this.equipButton.addChild(new TextNode("weapon_icon_equip", 22.0F, 15.0F));
    TextNode equipText = new TextNode("weapon_text_equip", 58.0F, 13.0F);
    equipText.setScale(1.3F, 1.3F);
    this.equipButton.addChild(equipText);

    this.buyButton = new WeaponBuyButton(
      this, 
      "weapon_btn_buy", 
      493.0F, 
      184.0F);
    this.buyButton.setPressedText("weapon_btn_buy_pre");
    this.panel.addChild(this.buyButton);

    this.weaponList = new ScrollList(800.0F, 123.0F, 0);
    this.weaponList.setSelectMode(1);
    this.weaponList.setPosition(0.0F, 357.0F);

    // One slot per row of GameConfig.spawnRules, so slot i stands for gun i and
    // items.get(selected) works for any valid gun index.
    for (int i = 0; i < GameConfig.spawnRules.length; i++) {
      WeaponSlot slot = new WeaponSlot(this, i);
      this.items.add(slot);
      this.weaponList.addItem(slot);
    }
    this.panel.addChild(this.weaponList);

    ((WeaponSlot)this.items.get(this.selected)).setChosen(true);

    // All four action buttons start hidden; refresh, run first in WeaponUpgradeAction, sets their
    // state, and the applicable ones are then popped in.
    this.strengthButton.setVisible(false);
    this.strengthAllButton.setVisible(false);
    this.equipButton.setVisible(false);
    this.buyButton.setVisible(false);

    this.weaponBg.setX(0);
    ActionRunner.getInstance().runAction(this.weaponBg, new ScaleTo(this.tmpF, 18.0F));

    // The title starts 50 above its place and moves by the negated start offset, so it ends at
    // 0,0; from 0,-50 that is a move of 0,+50.
    Point titleStart = new Point(
      this.titleButton.getX(), 
      this.titleButton.getY() - 50.0F);
    this.titleButton.setPosition(titleStart.x, titleStart.y);
    ActionRunner.getInstance().runAction(this.titleButton, 
      new MoveBy(0.5F, -titleStart.x, -titleStart.y));

    // The panel starts 800 below; the WeaponUpgradeAction in the same Sequence runs only after the
    // slide, so refresh and re-enabling input wait for the panel to arrive.
    Point panelStart = new Point(
      this.panel.getX(), this.panel.getY() + 800.0F);
    this.panel.setPosition(panelStart.x, panelStart.y);
    ActionRunner.getInstance().runAction(this.panel, 
      new Sequence(new MoveBy(0.5F, -panelStart.x, -panelStart.y), new WeaponUpgradeAction(this)));
    MusicManager.playSoundThrottled(51);
  }

  @Override
  public final void onShow()
  {
    // Only an active scene starts the exit animation and its scene change.
    if (!isActive()) { return;
    }
    // The title rises 85 and then runs WeaponCloseAction, while the panel drops 800 and the
    // background scales in parallel; only the title's sequence leads to the scene change.
    Translation move = new Translation(0.5F, 0.0F, -85.0F);
    WeaponCloseAction closeAction = new WeaponCloseAction(this);
    Sequence s = new Sequence(move, closeAction);
    ActionRunner.getInstance().runAction(this.titleButton, s);
    ActionRunner.getInstance().runAction(this.panel, new MoveBy(0.5F, 0.0F, 800.0F));

    ActionRunner.getInstance().runAction(this.weaponBg, 
      new ScaleTo(1.0F, 5.0F));
    MusicManager.playSoundThrottled(51);
  }

  public final void selectWeapon(int idx)
  {
    if (idx > this.items.size()) return;
    // Reselecting the shown gun returns early, so no refresh runs.
    if (idx == this.selected) return;

    ((WeaponSlot)this.items.get(this.selected)).setChosen(false);
    ((WeaponSlot)this.items.get(idx)).setChosen(true);
    // selected changes only after the chosen flags swap, because the old slot was looked up
    // through it.
    this.selected = idx;

    this.starLevel = (GameConfig.spawnRules[this.selected][0] >= 0 ? GameConfig.spawnRules[this.selected][0] : 0);
    refresh();
  }

  public final void refresh()
  {
    this.starLevel = (GameConfig.spawnRules[this.selected][0] >= 0 ? GameConfig.spawnRules[this.selected][0] : 0);

    this.starBar.selectWeapon(this.selected);
    this.starGauge.setStars(GameConfig.spawnRules[this.selected][0] >= 0 ? GameConfig.spawnRules[this.selected][0] : 0);

    this.nameLabel.setText("-" + GameConfig.gunNames[this.selected] + "-");

    this.levelLabel.setValue(this.gunLevels.getDps(this.selected));

    // Same cap as in onHide, so a 4-star gun uses row 4 for both ends of each bar.
    int nextLevel = this.starLevel + 1;
    if (nextLevel > 4) nextLevel = 4;

    this.cValue.setText("" + this.gunLevels.getPower(this.selected));
    // Each bar goes from the current-level row to the next-level row in the column used in onHide:
    // 1 for cBar, 3 for dBar, 10 for gBar, 5 for eBar, 6 for fBar.
    this.cBar.setProgress(this.barSpeed, 
      GameConfig.unitStats[this.selected][this.starLevel][1], 
      GameConfig.unitStats[this.selected][nextLevel][1]);

    // Crit is divided by 10 and shown with one decimal and a percent sign; 125 shows as 12.5%.
    this.dPercent.setText(String.format("%.1f", new Object[] { 
      Float.valueOf(this.gunLevels.getCritChance(this.selected) / 10.0F) }) + "%");
    this.dBar.setProgress(this.barSpeed, 
      GameConfig.unitStats[this.selected][this.starLevel][3], 
      GameConfig.unitStats[this.selected][nextLevel][3]);

    this.gValue.setText("" + this.gunLevels.getBonusRate(this.selected));
    // Unit positions are recomputed after each text change because the digit count differs between
    // guns.
    int gLen = this.gValue.updateIndices().length() - 1;
    if (gLen <= 0) gLen = 0;
    float gTextWidth = gLen * this.gValue.getCharSpacing();
    this.unitB.setPosition(gTextWidth + this.gValue.getX() + 15.0F, 
      this.gValue.getY() + -4.0F);
    this.gBar.setProgress(this.barSpeed, 
      GameConfig.unitStats[this.selected][this.starLevel][10], 
      GameConfig.unitStats[this.selected][nextLevel][10]);

    this.eValue.setText("" + this.gunLevels.getAmmoCapacity(this.selected));
    int eLen = this.eValue.updateIndices().length() - 1;
    if (eLen <= 0) eLen = 0;
    float eTextWidth = eLen * this.eValue.getCharSpacing();
    this.unitF.setPosition(eTextWidth + this.eValue.getX() + 15.0F, 
      this.eValue.getY() + -4.0F);
    this.eBar.setProgress(this.barSpeed, 
      GameConfig.unitStats[this.selected][this.starLevel][5], 
      GameConfig.unitStats[this.selected][nextLevel][5]);

    // Fire rate is divided by 1000 with one decimal, so 400 shows as 0.4.
    this.fValue.setText(String.format("%.1f", new Object[] { 
      Float.valueOf(this.gunLevels.getFireRate(this.selected) / 1000.0F) }));
    int fLen = this.fValue.updateIndices().length() - 1;
    if (fLen <= 0) fLen = 0;
    float fTextWidth = fLen * this.fValue.getCharSpacing();
    this.unitM.setPosition(fTextWidth + this.fValue.getX() + 15.0F, 
      this.fValue.getY() + -4.0F);
    // Inverted against 10000 as in onHide.
    this.fBar.setProgress(this.barSpeed, 
      10000 - GameConfig.unitStats[this.selected][this.starLevel][6], 
      10000 - GameConfig.unitStats[this.selected][nextLevel][6]);

    this.bPrice.setValue(this.gunLevels.getNextLevelCost(this.selected));
    this.aPrice.setValue(this.gunLevels.getTotalUpgradeCost(this.selected));

    // Restores the usual position every time, because the 4-star branch below moves the equip
    // button up.
    this.equipButton.setPosition(658.0F, 202.0F);
    // A non-negative star entry hides buy, shows equip only when selected isn't the current gun,
    // and hides both strength buttons at 4 stars.
    if (GameConfig.spawnRules[this.selected][0] >= 0) {
      this.buyButton.setEnabledRecursive(false);
      this.buyButton.setVisible(false);

      if (this.selected == GameManager.getGameState().getCurrentGun()) {
        this.equipButton.setEnabledRecursive(false);
        this.equipButton.setVisible(false);
      } else {
        this.equipButton.setEnabledRecursive(true);
        this.equipButton.setVisible(true);
      }

      if (4 == this.starLevel) {
        this.strengthButton.setEnabledRecursive(false);
        this.strengthButton.setVisible(false);

        this.strengthAllButton.setEnabledRecursive(false);
        this.strengthAllButton.setVisible(false);

        // Lifts equip to the hidden strengthButton's y so it fills the gap left by the strength
        // buttons.
        this.equipButton.setPosition(this.equipButton.getX(), 
          this.strengthButton.getY());
      } else {
        this.strengthButton.setEnabledRecursive(true);
        this.strengthButton.setVisible(true);

        this.strengthAllButton.setEnabledRecursive(true);
        this.strengthAllButton.setVisible(true);
      }
    }
    else {
      // With a negative star entry only the buy button is shown and enabled.
      this.buyButton.setEnabledRecursive(true);
      this.buyButton.setVisible(true);

      this.equipButton.setEnabledRecursive(false);
      this.equipButton.setVisible(false);

      this.strengthButton.setVisible(false);
      this.strengthButton.setEnabledRecursive(false);

      this.strengthAllButton.setVisible(false);
      this.strengthAllButton.setEnabledRecursive(false);
    }

    ((WeaponSlot)this.items.get(this.selected)).refresh();

    ((WeaponSlot)this.items.get(this.lastSelected)).refresh();
    // lastSelected, just refreshed together with the selected slot, now takes the current gun, so
    // the next refresh redraws the slot that is current at this moment.
    this.lastSelected = GameManager.getGameState().getCurrentGun();
  }

  public final void updateIndices()
  {
    // A non-negative star entry makes the selected gun current; otherwise action 2 is sent to the
    // game state with the index and 1.
    if (GameConfig.spawnRules[this.selected][0] >= 0) {
      // The old current gun is read before setGunIndex so that both its slot and the new one can
      // be refreshed.
      int previousGun = GameManager.getGameState().getCurrentGun();
      GameManager.getGameState().setGunIndex(this.selected);

      ((WeaponSlot)this.items.get(previousGun)).refresh();
      ((WeaponSlot)this.items.get(this.selected)).refresh();

      // Equip is hidden at once because selected now equals the current gun, which is what refresh
      // would also show.
      this.equipButton.setVisible(false);
      this.equipButton.setEnabledRecursive(false);
    } else {
      GameManager.getGameState().applyAction(2, this.selected, 1);
    }
  }

  @Override
  public final void onEvent(int id, Object arg) { switch (id) {
    case 12:
      this.titleButton.updateIndices();
      break;
    case 11:
      this.titleButton.refreshQuestRedPoint();
      break;
    case 2:
      refresh();
      break;
    case 0:
      this.titleButton.startCoinAnimation();
      break;
    default:
      break;
    } }
}
