package com.jallatro.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holds the text field of the NameInputDialog.
 */
final class NameInputLayout extends LinearLayout {
	final NameInputDialog dialog;

	NameInputLayout(NameInputDialog dialog, Context context) {
		super(context);
		// The owning dialog is fixed at construction and never replaced.
		this.dialog = dialog;
	}
}
