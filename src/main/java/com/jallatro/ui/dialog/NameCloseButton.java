/*
 * Close button for the code-entry panel. Clicking plays a throttled sound and pauses the owning
 * PvpNameScene. Pressing shifts the button 2 units right and down, and cancelling moves it back.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

import com.jallatro.audio.MusicManager;

final class NameCloseButton extends Button2
{
  final PvpNameScene owner;

  NameCloseButton(PvpNameScene paramPvpNameScene, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 422.0F, 7.0F);
    this.owner = paramPvpNameScene;
  }

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    this.owner.pause();
    return true;
  }

  @Override
  public final void onPress()
  {
    super.onPress();
    setPosition(getX() + 2.0F, getY() + 2.0F);
  }

  @Override
  public final void onCancel()
  {
    super.onCancel();
    // Restores the same coordinates passed to super in the constructor, which undoes the 2-unit
    // offset applied in onPress.
    setPosition(422.0F, 7.0F);
  }
}
