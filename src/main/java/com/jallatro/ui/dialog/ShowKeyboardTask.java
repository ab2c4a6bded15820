/*
 * Timer task that asks the input method manager to show the soft keyboard for the name dialog's
 * text field. It is scheduled 100 ms after onCreate, once the field exists and has focus, and flag
 * 0 adds no extra show flags.
 */
package com.jallatro.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    final NameInputDialog dialog;

    @Override
    public final void run() {
        ((InputMethodManager) this.dialog.input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.dialog.input, 0);
    }

    ShowKeyboardTask(NameInputDialog dialog) {
        this.dialog = dialog;
    }
}
