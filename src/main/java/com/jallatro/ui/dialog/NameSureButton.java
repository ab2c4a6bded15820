/*
 * Confirm button on the code-entry panel. Clicking sends the pending code through
 * PvpNameScene.submitExchangeCode. Pressing shifts the button 2 units left, and cancelling
 * restores it to (183, 134).
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

final class NameSureButton extends Button2
{
  final PvpNameScene owner;

  NameSureButton(PvpNameScene paramPvpNameScene, String paramString, float paramFloat1, float paramFloat2)
  {
    super(paramString, 183.0F, 134.0F);
    this.owner = paramPvpNameScene;
  }

  @Override
  public final boolean onClick()
  {
    this.owner.submitExchangeCode();
    super.onClick();
    return false;
  }

  @Override
  public final void onPress()
  {
    super.onPress();
    setPosition(getX() - 2.0F, getY());
  }

  @Override
  public final void onCancel()
  {
    super.onCancel();
    setPosition(183.0F, 134.0F);
  }
}
