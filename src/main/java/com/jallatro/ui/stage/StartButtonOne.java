/*
 * Top-bar button at (87, 8). Clicking plays a throttled sound, shows the shared EventPanel,
 * reports the click with GameConfig.currentSceneId and returns true. TopBar.activityBg is made
 * visible on press and hidden on cancel, each before the base handler runs.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.event.ui.EventPanel;

final class StartButtonOne extends Button2
{
  final TopBar owner;

  StartButtonOne(TopBar paramTopBar, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 87.0F, 8.0F);
    this.owner = paramTopBar;
  }

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    TopBar localTopBar = this.owner;
    EventPanel.getInstance().show();
    AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
    return true;
  }

  @Override
  public final void onPress()
  {
    this.owner.activityBg.setVisible(true);
    super.onPress();
  }

  @Override
  public final void onCancel()
  {
    this.owner.activityBg.setVisible(false);
    super.onCancel();
  }
}
