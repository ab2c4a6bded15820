/*
 * On click, plays throttled sound 54 and calls GunLevels.tryUpgradeOne for the screen's selected
 * gun; WeaponScreen redraws the panel when event 2 arrives.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class WeaponStrengthButton extends Button2
{
  final WeaponScreen screen;

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(54);
    screen.gunLevels.tryUpgradeOne(screen.selected);
    return true;
  }

  WeaponStrengthButton(WeaponScreen parantScreen, String weaponIcon, float left, float top)
  {
    super(weaponIcon, 658.0F, 66.0F);
    this.screen = parantScreen;
  }
}
