/*
 * Button at 320,220 whose click asks the dialog's static reflashQuest to check reroll access for
 * quest 0.
 */
package com.jallatro.quest;

import app.scene.Button2;

final class ReflashButton extends Button2 {
	ReflashButton(SvrQuestDialog outer, String text, float x, float y) {
		super(text, 320f, 220f);
		this.dialog = outer;
	}

	@Override
	public final boolean onClick() {
		SvrQuestDialog.reflashQuest();
		return true;
	}

	final SvrQuestDialog dialog;
}
