/*
 * Input field button on the code-entry panel. Clicking opens a fresh NameInputDialog2 through
 * PvpNameScene.showNameDialog, then runs the base click handling and returns false.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class NameInputButton2 extends Button2
{
  final PvpNameScene owner;

  NameInputButton2(PvpNameScene paramPvpNameScene, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 104.0F, 65.0F);
    this.owner = paramPvpNameScene;
  }

  @Override
  public final boolean onClick()
  {
    this.owner.showNameDialog();
    super.onClick();
    return false;
  }
}
