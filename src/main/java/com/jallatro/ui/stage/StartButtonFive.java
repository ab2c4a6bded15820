/*
 * Top-bar button at (610, 3). Clicking plays a throttled sound, sets ShopScreen mode 2, switches
 * the scene manager to scene 10 and reports the click with GameConfig.currentSceneId.
 * TopBar.moneyButton is made visible on press and hidden on cancel, each before the base handler
 * runs.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class StartButtonFive extends Button2
{
  final TopBar owner;

  StartButtonFive(TopBar paramTopBar, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 610.0F, 3.0F);
    this.owner = paramTopBar;
  }

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    super.onClick();
    TopBar localTopBar = this.owner;
    ShopScreen.setMode(2);
    GameManager.getInstance().sceneManager.changeScene(10);
    AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
    return true;
  }

  @Override
  public final void onPress()
  {
    this.owner.moneyButton.setVisible(true);
    super.onPress();
  }

  @Override
  public final void onCancel()
  {
    this.owner.moneyButton.setVisible(false);
    super.onCancel();
  }
}
