/*
 * Dismisses the name dialog when the keyboard's Go action (IME action id 2, matching the dialog's
 * ime options) arrives and reports it as handled. Any other action returns false.
 */
package com.jallatro.ui.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

final class NameEditorActionListener implements TextView.OnEditorActionListener {
    final NameInputDialog dialog;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == 2) {
            this.dialog.dismiss();
            handled = true;
        }

        return handled;
    }

    NameEditorActionListener(NameInputDialog dialog) {
        this.dialog = dialog;
    }
}
