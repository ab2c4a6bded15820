/*
 * Timer task that sets the dialog's canDismiss flag when it runs, which lets PvpNameScene.onUpdate
 * close the dialog from then on.
 */
package com.jallatro.ui.dialog;

import java.util.TimerTask;

final class EnableDismissTask extends TimerTask
{
  final NameInputDialog2 dialog;

  EnableDismissTask(NameInputDialog2 paramNameInputDialog2)
  {
    super();
    this.dialog = paramNameInputDialog2;
  }

  @Override
  public final void run()
  {
    this.dialog.canDismiss = true;
  }
}
