/*
 * Plays throttled sound 50 on click, then calls WeaponScreen.updateIndices, which either makes the
 * selected gun current or sends the game state an action for it.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class WeaponBuyButton extends Button2
{
  final WeaponScreen screen;

  @Override
  public final boolean onClick()
  {
    MusicManager.playSoundThrottled(50);
    screen.updateIndices();
    return true;
  }

  WeaponBuyButton(WeaponScreen parantScreen, String weaponIcon, float left, float top)
  {
    super(weaponIcon, 493.0F, 184.0F);
    this.screen = parantScreen;
  }
}
