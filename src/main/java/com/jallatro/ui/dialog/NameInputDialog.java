/*
 * Android dialog with one text field, prefilled with the device key, for editing the PvP nickname.
 * onCreate builds the layout, focuses the field and starts two timers: one shows the soft keyboard
 * after 100 ms, the other sets editable after 2000 ms. Whether dismissal comes from the Go key or
 * from the screen's auto-dismiss, it pushes the field text back to the owning screen through
 * setName.
 */
package com.jallatro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jallatro.main.GameManager;

import java.util.Timer;

public final class NameInputDialog extends Dialog {
    public EditText input = null;
    public boolean editable = false;
    private byte pending = 0;
    Context context;
    final PvpNameScreen owner;
    private LinearLayout container;

    public NameInputDialog(PvpNameScreen owner, Context context) {
        super(context);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void dismiss() {
        // The flag is cleared first so the screen's onUpdate does not dismiss the same dialog
        // again.
        this.editable = false;
        this.owner.setName(this.input.getText().toString());
        super.dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        this.editable = false;
        this.container = new NameInputLayout(this, this.context);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        this.input = new EditText(this.context);
        this.input.setText(GameManager.getGameState().getDeviceKey());
        this.input.setWidth(239);
        this.input.setHeight(20);
        this.input.setEms(20);
        // IME option 2 is the Go action that NameEditorActionListener checks for.
        this.input.setImeOptions(2);
        this.input.setOnEditorActionListener(new NameEditorActionListener(this));
        this.container.addView(this.input, params);
        this.setContentView(this.container);
        this.input.requestFocus();
        this.input.setFocusableInTouchMode(true);
        this.input.setFocusableInTouchMode(true);
        this.input.requestFocus();
        (new Timer()).schedule(new ShowKeyboardTask(this), 100L);
        // editable gates the auto-dismiss in PvpNameScreen.onUpdate
        (new Timer()).schedule(new EnableInputTask2(this), 2000L);
    }
}
