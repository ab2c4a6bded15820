/*
 * On click, plays throttled sound 54 and calls GunLevels.tryUpgradeToMax for the screen's selected
 * gun; the panel is redrawn only when WeaponScreen receives event 2.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class WeaponStrengthAllButton extends Button2
{
  final WeaponScreen screen;

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(54);
    screen.gunLevels.tryUpgradeToMax(screen.selected);
    return true;
  }

  WeaponStrengthAllButton(WeaponScreen parantScreen, String weaponIcon, float left, float top)
  {
    super(weaponIcon, 658.0F, 134.0F);
    this.screen = parantScreen;
  }
}
