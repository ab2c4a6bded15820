/*
 * Timer task that sets the name dialog's editable flag when it fires.
 */
package com.jallatro.ui.dialog;

import java.util.TimerTask;

final class EnableInputTask2 extends TimerTask {
    final NameInputDialog dialog;

    EnableInputTask2(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.editable = true;
    }
}
