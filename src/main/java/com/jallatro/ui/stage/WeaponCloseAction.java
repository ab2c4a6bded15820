/*
 * Callback queued after the weapon screen's exit slide; when it runs it asks the scene manager to
 * change to scene 3.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class WeaponCloseAction extends Callback
{
  final WeaponScreen screen;

  @Override
  public final void run()
  {
    GameManager.getInstance().sceneManager.changeScene(3);
  }

  WeaponCloseAction(WeaponScreen parantScreen)
  {
    this.screen = parantScreen;
  }
}
