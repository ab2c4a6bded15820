/*
 * Closes the name dialog when the keyboard's action key fires, so NameInputDialog2.dismiss hands
 * the typed text to the scene.
 */
package com.jallatro.ui.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

final class NameEditorActionListener2 implements TextView.OnEditorActionListener
{
  final NameInputDialog2 dialog;

  NameEditorActionListener2(NameInputDialog2 paramNameInputDialog2)
  {
    this.dialog = paramNameInputDialog2;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // 2 is EditorInfo.IME_ACTION_GO, the action requested by setImeOptions(2) in the dialog.
    // Returning false for other actions leaves them to default handling.
    if (paramInt == 2)
    {
      this.dialog.dismiss();
      return true;
    }
    return false;
  }
}
