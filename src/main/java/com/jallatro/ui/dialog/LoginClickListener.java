/*
 * Login button handler that passes every tap to GameManager.dismissProgress.
 */
package com.jallatro.ui.dialog;

import android.view.View;

import com.jallatro.main.GameManager;

final class LoginClickListener implements View.OnClickListener {
	final LoginDialog owner;
	
	LoginClickListener(LoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		GameManager.dismissProgress();
	}
}
