/*
 * A Runnable that GameManager.showToast posts to the UI thread, where it shows its text as an
 * Android Toast.
 */
package com.jallatro.main;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{
    final String text;
    final int duration;
    
    ToastRunnable(final String text, final int duration) {
        this.text = text;
        this.duration = 0;
    }
    
    @Override
    public final void run() {
        Toast.makeText(GameManager.getMainActivity(), this.text, this.duration).show();
    }
}
