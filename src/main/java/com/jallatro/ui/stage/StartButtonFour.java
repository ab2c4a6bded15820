/*
 * Top-bar button at (539, 4). Clicking plays a throttled sound, shows the shared AboutDialog2 and
 * reports the click with the current scene id. It returns true and leaves press and cancel to the
 * base class.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.AboutDialog2;

final class StartButtonFour extends Button2
{
  final TopBar owner;

  StartButtonFour(TopBar paramTopBar, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 539.0F, 4.0F);
    this.owner = paramTopBar;
  }

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    TopBar localTopBar = this.owner;
    AboutDialog2.getInstance().show();
    AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
    return true;
  }
}
