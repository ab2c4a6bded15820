/*
 * Loading screen built from top and bottom panel groups that slide together and apart. onHide
 * builds every node with the panels 260 units beyond their resting y. onEnter slides them inward
 * 40 then 220 units and queues ShowPanelsAction, and playOpenAnimation slides them back out by the
 * same distances and queues PlayClickSound. updateIndices starts a ProgressThread and repeated
 * scale sequences on the progress head and text. setProgress turns a 0–100 value into the bar
 * width and the head position.
 */
package com.jallatro.ui.stage;

import app.scene.Point;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;

import com.jallatro.audio.MusicManager;
import com.jallatro.tools.GameConfig;

public final class LoadingScene extends Scene
{
  private TextNode commonBg = null;
  TextNode topLightOne = null;
  private TextNode topLightTwo = null;
  TextNode bottomLightOne = null;
  private TextNode bottomLightTwo = null;
  TextNode lightUp = null;
  TextNode lightDown = null;
  TextNode toMainTextOne = null;
  TextNode toMainText = null;
  SceneNode progressBar = null;
  private TextNode progressLeft = null;
  private TextNode progressRight = null;
  TextNode progressHead = null;
  TextBlock tipText = null;
  /**
   * Last value given to setProgress, capped at 100.
   */
  float progress = 0.0F;

  public LoadingScene()
  {
    setSceneId(15);
  }

  /**
   * Reverse of onEnter: panels move 40 then 220 units outward, then PlayClickSound switches to
   * the target scene.
   */
  static void playOpenAnimation(LoadingScene paramLoadingScene)
  {
    // Same preparation as onEnter: hides the tip, bar and head and stops the actions started by
    // updateIndices before the panels move.
    paramLoadingScene.tipText.setVisible(false);
    paramLoadingScene.progressBar.setVisible(false);
    paramLoadingScene.progressHead.setVisible(false);
    ActionRunner.getInstance().stopActions(paramLoadingScene.progressHead);
    ActionRunner.getInstance().stopActions(paramLoadingScene.toMainText);
    paramLoadingScene.toMainTextOne.setVisible(false);
    Spawn localSpawn1 = new Spawn();
    localSpawn1.add(new MoveBy(0.5F, 0.0F, -40.0F), paramLoadingScene.topLightOne);
    localSpawn1.add(new MoveBy(0.5F, 0.0F, -40.0F), paramLoadingScene.lightUp);
    localSpawn1.add(new MoveBy(0.5F, 0.0F, 40.0F), paramLoadingScene.bottomLightOne);
    localSpawn1.add(new MoveBy(0.5F, 0.0F, 40.0F), paramLoadingScene.lightDown);
    Spawn localSpawn2 = new Spawn();
    localSpawn2.add(new MoveBy(0.5F, 0.0F, -220.0F), paramLoadingScene.topLightOne);
    localSpawn2.add(new MoveBy(0.5F, 0.0F, -220.0F), paramLoadingScene.lightUp);
    localSpawn2.add(new MoveBy(0.5F, 0.0F, 220.0F), paramLoadingScene.bottomLightOne);
    localSpawn2.add(new MoveBy(0.5F, 0.0F, 220.0F), paramLoadingScene.lightDown);
    PlayClickSound localOpenDoorsAction = new PlayClickSound(paramLoadingScene);
    Sequence localSequence = new Sequence(localSpawn1, localSpawn2);
    localSequence.add(localOpenDoorsAction);
    ActionRunner.getInstance().runAction(paramLoadingScene, localSequence);
    MusicManager.playSoundThrottled(40);
  }

  /**
   * Uses 8 units per percent, so 100 fills the 800-wide bar. Values above 100 are clamped; values
   * below 0 are passed through unchanged.
   */
  public final void setProgress(float paramFloat)
  {
    if (paramFloat >= 100.0F)
    {
      paramFloat = 100.0F;
      this.progress = 100.0F;
    }
    this.progress = paramFloat;
    float f1 = 8.0F * paramFloat;
    this.progressBar.setSize(f1, 50.0F);
    // The head y starts 10 below the bar's y. Between widths 226 and 583 it is reduced: by width
    // minus 227 up to 237 (width 232 reduces it by 5), by a flat 10 from 237 to 572, then by 582
    // minus width (width 577 reduces it by 5).
    float f2 = 10.0F + this.progressBar.getY();
    if (f1 >= 226.0F)
    {
      if (f1 < 237.0F)
        f2 -= f1 - 227.0F;
      else if (f1 < 572.0F)
        f2 -= 10.0F;
      else if (f1 < 583.0F)
        f2 -= 582.0F - f1;
    }
    // The head sits 8 units left of the bar's end. For example, 50 percent gives width 400 and
    // head x 392.
    float f3 = f1 - 8.0F;
    this.progressHead.setPosition(f3, f2);
  }

  /**
   * Starts the ProgressThread for this scene, then sets progressHead and toMainText to alpha 0.
   * Each gets a two-step ScaleTo sequence with setRepeat(-1); onEnter and playOpenAnimation stop
   * both with stopActions.
   */
  public final void updateIndices()
  {
    new ProgressThread(this).start();
    this.progressHead.setAlpha(0);
    Sequence localSequence1 = new Sequence(new ScaleTo(1.0F, 20.0F), new ScaleTo(1.0F, 0.0F));
    localSequence1.setRepeat(-1);
    ActionRunner.getInstance().runAction(this.progressHead, localSequence1);
    this.toMainText.setAlpha(0);
    Sequence localSequence2 = new Sequence(new ScaleTo(1.0F, 20.0F), new ScaleTo(1.0F, 0.0F));
    localSequence2.setRepeat(-1);
    ActionRunner.getInstance().runAction(this.toMainText, localSequence2);
  }

  /**
   * Moves the top nodes +40 then +220 in y and the bottom nodes by the negatives of those amounts.
   * The total of 260 takes topLightOne from -260 to 0, bottomLightOne from 487 to 227, lightUp
   * from -211 to 49 and lightDown from 484 to 224. ShowPanelsAction runs after both spawns in the
   * sequence.
   */
  @Override
  public final void onEnter()
  {
    this.tipText.setVisible(false);
    this.progressBar.setVisible(false);
    this.progressHead.setVisible(false);
    ActionRunner.getInstance().stopActions(this.progressHead);
    ActionRunner.getInstance().stopActions(this.toMainText);
    this.toMainTextOne.setVisible(false);
    Spawn localSpawn1 = new Spawn();
    localSpawn1.add(new MoveBy(0.5F, 0.0F, 40.0F), this.topLightOne);
    localSpawn1.add(new MoveBy(0.5F, 0.0F, 40.0F), this.lightUp);
    localSpawn1.add(new MoveBy(0.5F, 0.0F, -40.0F), this.bottomLightOne);
    localSpawn1.add(new MoveBy(0.5F, 0.0F, -40.0F), this.lightDown);
    Spawn localSpawn2 = new Spawn();
    localSpawn2.add(new MoveBy(0.5F, 0.0F, 220.0F), this.topLightOne);
    localSpawn2.add(new MoveBy(0.5F, 0.0F, 220.0F), this.lightUp);
    localSpawn2.add(new MoveBy(0.5F, 0.0F, -220.0F), this.bottomLightOne);
    localSpawn2.add(new MoveBy(0.5F, 0.0F, -220.0F), this.lightDown);
    ShowPanelsAction localShowPanelsAction = new ShowPanelsAction(this);
    Sequence localSequence = new Sequence(localSpawn1, localSpawn2);
    localSequence.add(localShowPanelsAction);
    ActionRunner.getInstance().runAction(this, localSequence);
    MusicManager.playSoundThrottled(40);
  }

  /**
   * Builds the full node tree: an 810x490 scene, the stretched common background with a grey
   * overlay, both panel groups with their right-hand halves as children at x 512, the tip text,
   * the progress bar with its left and right textures, and the head.
   */
  @Override
  public final void onHide()
  {
    super.onHide();
    setSize(810.0F, 490.0F);
    GameConfig.loadingProgressTarget = 0;
    this.commonBg = new TextNode("common_bg", 0.0F, 0.0F);
    this.commonBg.setScaleX(1.5722656F, false);
    addChild(this.commonBg);
    TextNode localTextNode = new TextNode("grey", 0.0F, 0.0F);
    localTextNode.setSize(805.0F, 485.0F);
    this.commonBg.addChild(localTextNode);
    this.topLightOne = new TextNode("MainLoading_bg_top1", 0.0F, -260.0F);
    addChild(this.topLightOne);
    this.topLightTwo = new TextNode("MainLoading_bg_top2", 512.0F, 0.0F);
    this.topLightOne.addChild(this.topLightTwo);
    this.bottomLightOne = new TextNode("MainLoading_bg_bottom1", 0.0F, 487.0F);
    addChild(this.bottomLightOne);
    this.bottomLightTwo = new TextNode("MainLoading_bg_bottom2", 512.0F, 0.0F);
    this.bottomLightOne.addChild(this.bottomLightTwo);
    this.toMainTextOne = new TextNode("ToMain_Text1", 350.0F, 400.0F);
    addChild(this.toMainTextOne);
    this.toMainText = new TextNode("ToMain_Text", -16.0F, -15.0F);
    this.toMainTextOne.addChild(this.toMainText);
    this.lightUp = new TextNode("ToMain_Light_Up", 307.0F, -211.0F);
    addChild(this.lightUp);
    this.lightDown = new TextNode("ToMain_Light_Down", 317.0F, 484.0F);
    addChild(this.lightDown);
    this.tipText = new TextBlock("全球首款定点狙击游戏，精彩即将开始...", new Point(200.0F, 440.0F), new Size(400.0F, 10.0F), 39, 10, 1, 1);
    addChild(this.tipText);
    this.progressBar = new SceneNode();
    // The bar's y of 220 puts the head at y 230 for widths below 226.
    this.progressBar.setPosition(0.0F, 220.0F);
    this.progressBar.setSize(800.0F, 50.0F);
    this.progressBar.setEnabledRecursive(false);
    addChild(this.progressBar);
    this.progressLeft = new TextNode("ToMain_ProgressL", 0.0F, 0.0F);
    this.progressBar.addChild(this.progressLeft);
    this.progressRight = new TextNode("ToMain_ProgressR", 512.0F, -1.0F);
    this.progressLeft.addChild(this.progressRight);
    this.progressHead = new TextNode("ToMain_Progress_Head", 0.0F, 0.0F);
    addChild(this.progressHead);
    // Starts with width 0 and the head at (-8, 230).
    setProgress(0.0F);
  }
}
