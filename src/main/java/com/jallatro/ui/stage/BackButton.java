/*
 * Back button for TopBar at the fixed position (0, 7). Clicking plays a throttled sound, calls
 * TopBar.onBack and returns true.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

import com.jallatro.audio.MusicManager;

final class BackButton extends Button2
{
  final TopBar owner;

  BackButton(TopBar paramTopBar, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 0.0F, 7.0F);
    this.owner = paramTopBar;
  }

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    this.owner.onBack();
    return true;
  }
}
