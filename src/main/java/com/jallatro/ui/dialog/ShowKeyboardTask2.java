/*
 * Timer task that runs 100 ms after dialog creation and asks the input method to show the soft
 * keyboard for the dialog's EditText, which by then has been created and focused.
 */
package com.jallatro.ui.dialog;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask
{
  final NameInputDialog2 dialog;

  ShowKeyboardTask2(NameInputDialog2 paramNameInputDialog2)
  {
    super();
    this.dialog = paramNameInputDialog2;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)this.dialog.editText.getContext().getSystemService("input_method")).showSoftInput(this.dialog.editText, 0);
  }
}
