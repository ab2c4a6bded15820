package com.jallatro.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holds the text field of the NameInputDialog2.
 */
final class NameEditLayout extends LinearLayout {
	final NameInputDialog2 dialog;

	NameEditLayout(NameInputDialog2 dialog, Context context) {
		super(context);
		// The owning dialog is fixed at construction and never replaced.
		this.dialog = dialog;
	}
}
