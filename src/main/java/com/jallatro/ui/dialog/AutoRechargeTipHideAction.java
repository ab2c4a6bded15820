/*
 * Callback at the end of each 30-second cycle of the tip's repeating sequence; it calls the
 * dialog's onShown to pick the tip text again.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class AutoRechargeTipHideAction extends Callback
{

    final AutoRechargeTip owner;

    AutoRechargeTipHideAction(AutoRechargeTip owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.onShown();
    }
}
