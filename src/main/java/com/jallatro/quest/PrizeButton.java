/*
 * Button at 320,220 whose click claims the current quest's prize through the dialog's static
 * claimPrize.
 */
package com.jallatro.quest;

import app.scene.Button2;

final class PrizeButton extends Button2 {
	PrizeButton(SvrQuestDialog outer, String text, float x, float y) {
		super(text, 320f, 220f);
		this.dialog = outer;
	}

	@Override
	public final boolean onClick() {
		SvrQuestDialog.claimPrize();
		return true;
	}

	final SvrQuestDialog dialog;
}
