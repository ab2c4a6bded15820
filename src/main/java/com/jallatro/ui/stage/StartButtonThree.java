/*
 * Top-bar button at (207, 8). Clicking plays a throttled sound, shows the shared QuestScreen,
 * reports the click with GameConfig.currentSceneId and returns true. TopBar.questBg is made
 * visible on press and hidden on cancel, each before the base handler runs.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.QuestScreen;

final class StartButtonThree extends Button2
{
  final TopBar owner;

  StartButtonThree(TopBar paramTopBar, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 207.0F, 8.0F);
    this.owner = paramTopBar;
  }

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    TopBar localTopBar = this.owner;
    QuestScreen.getInstance().show();
    AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
    return true;
  }

  @Override
  public final void onPress()
  {
    this.owner.questBg.setVisible(true);
    super.onPress();
  }

  @Override
  public final void onCancel()
  {
    this.owner.questBg.setVisible(false);
    super.onCancel();
  }
}
