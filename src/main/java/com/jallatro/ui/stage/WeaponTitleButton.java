/*
 * Top bar of the weapon screen whose back action calls WeaponScreen.onShow, which starts the exit
 * slide and scene change.
 */
package com.jallatro.ui.stage;

final class WeaponTitleButton extends TopBar
{
  final WeaponScreen screen;

  @Override
  protected final void onBack()
  {
    screen.onShow();
  }

  WeaponTitleButton(WeaponScreen parantScreen, String weaponIcon, float left, float top)
  {
    super(weaponIcon, 355.0F, 13.0F);
    this.screen = parantScreen;
  }
}
