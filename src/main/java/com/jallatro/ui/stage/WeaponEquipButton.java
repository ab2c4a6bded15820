/*
 * On click, plays throttled sound 50 and calls WeaponScreen.updateIndices, which makes the
 * selected gun current and hides this button.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class WeaponEquipButton extends Button2
{
  final WeaponScreen screen;

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    screen.updateIndices();
    return true;
  }

  WeaponEquipButton(WeaponScreen parantScreen, String weaponIcon, float left, float top)
  {
    super(weaponIcon, 658.0F, 202.0F);
    this.screen = parantScreen;
  }
}
