/*
 * Login dialog shown on the main activity that cannot be cancelled by touching outside it. Its
 * yellow button calls LoginClickListener, and its back key asks before quitting the game.
 */
package com.jallatro.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.jallatro.main.GameManager;
import com.jallatro.riskSnipe2.R;

public final class LoginDialog extends Dialog {
	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.xa_login);
		this.setCanceledOnTouchOutside(false);
		Context context = GameManager.getMainActivity();
        Button loginButton = (Button) this.findViewById(R.id.xa_btn_login);
        // StateListDrawable uses the first state set that matches. The pressed image must
        // therefore be added before the empty set, which matches every state.
        StateListDrawable background = new StateListDrawable();
        // 16842919 is android.R.attr.state_pressed
        background.addState(new int[]{16842919}, context.getResources().getDrawable(R.drawable.xa_event_btn_yellow_pre));
        background.addState(new int[0], context.getResources().getDrawable(R.drawable.xa_event_btn_yellow));
        loginButton.setBackground(background);
        loginButton.setOnClickListener(new LoginClickListener(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirm alert instead of closing the dialog, and returning true consumes
		// the key so the login dialog stays up. Cancel leaves things as they are; confirm exits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GameManager.getMainActivity());
			builder.setMessage(R.string.xa_login_exit);
			builder.setNegativeButton(R.string.xa_cancel, new ExitCancelListener(this)).setPositiveButton(R.string.xa_sure, new ExitConfirmListener(this)).show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected LoginDialog() {
		super(GameManager.getMainActivity());
	}
}
