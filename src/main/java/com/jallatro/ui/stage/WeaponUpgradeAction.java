/*
 * Callback that ends the weapon screen's entry slide: it refreshes the panel, pops in the buttons
 * that fit the selected gun, fills every stat bar, scrolls the list to the selection and
 * re-enables the input that onHide disabled.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class WeaponUpgradeAction extends Callback
{
  final WeaponScreen screen;

  @Override
  public final void run()
  {
    screen.refresh();
    GameManager.getGameState().getLevelHelper();
    int selected = screen.selected;
    if ((GameConfig.spawnRules[selected][0] >= 0 ? GameConfig.spawnRules[selected][0] : 0) < 4) {
      screen.popIn(screen.strengthButton);
      screen.popIn(screen.strengthAllButton);
    }

    if (screen.selected != GameManager.getGameState().getCurrentGun()) {
      screen.popIn(screen.equipButton);
    }

    if (GameConfig.spawnRules[screen.selected][0] < 0) {
      screen.popIn(screen.buyButton);
    }

    screen.cBar.playFillAnimation(1.0F);
    screen.dBar.playFillAnimation(1.0F);

    screen.gBar.playFillAnimation(1.0F);

    screen.eBar.playFillAnimation(1.0F);

    screen.fBar.playFillAnimation(1.0F);
    // Keeps the last four slots in view; with 10 items and selected 8 the list scrolls to 6, while
    // selected 3 scrolls to 3.
    if (screen.selected >= screen.items.size() - 4)
      screen.weaponList.scrollTo(screen.items.size() - 4, 0);
    else {
      screen.weaponList.scrollTo(screen.selected, 0);
    }

    screen.setEnabledRecursive(true);
  }

  WeaponUpgradeAction(WeaponScreen parantScreen)
  {
    this.screen = parantScreen;
  }
}
