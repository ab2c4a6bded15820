/*
 * Android dialog holding one EditText for typing a code. onCreate builds the layout and starts two
 * timers: one shows the soft keyboard after 100 ms, the other sets canDismiss after 2000 ms.
 * PvpNameScene.onUpdate polls canDismiss and calls dismiss once the input method is inactive. The
 * GO key also calls dismiss, and every path through dismiss copies the text back with
 * setInputText.
 */
package com.jallatro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Timer;

public final class NameInputDialog2 extends Dialog
{
  private LinearLayout editLayout;
  final PvpNameScene owner;
  public EditText editText = null;
  /**
   * Read every frame by PvpNameScene.onUpdate. It is cleared in both onCreate and dismiss, so each
   * new showing must wait for EnableDismissTask again.
   */
  public boolean canDismiss = false;
  Context context;

  public NameInputDialog2(PvpNameScene paramPvpNameScene, Context paramContext)
  {
    super(paramContext);
    this.owner = paramPvpNameScene;
    this.context = paramContext;
  }

  @Override
  public final void dismiss()
  {
    this.canDismiss = false;
    // editText is only assigned in onCreate, so dismiss assumes the dialog has been created.
    this.owner.setInputText(this.editText.getText().toString());
    super.dismiss();
  }

  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    this.canDismiss = false;
    this.editLayout = new NameEditLayout(this, this.context);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    this.editText = new EditText(this.context);
    this.editText.setText("");
    this.editText.setWidth(239);
    this.editText.setHeight(20);
    this.editText.setEms(20);
    // Requests the GO action key, which NameEditorActionListener2 treats as the signal to close
    // and submit the text.
    this.editText.setImeOptions(2);
    this.editText.setOnEditorActionListener(new NameEditorActionListener2(this));
    this.editLayout.addView(this.editText, localLayoutParams);
    setContentView(this.editLayout);
    this.editText.requestFocus();
    this.editText.setFocusableInTouchMode(true);
    this.editText.setFocusableInTouchMode(true);
    this.editText.requestFocus();
    new Timer().schedule(new ShowKeyboardTask2(this), 100L);
    // dismissing on lost input focus is only allowed after a short delay
    new Timer().schedule(new EnableDismissTask(this), 2000L);
  }
}
