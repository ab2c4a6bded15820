package com.jallatro.event.ui;

import com.jallatro.main.GameManager;

/**
 * WeixinAwardEntry represents WeChat award event entry.
 */
final class WeixinAwardEntry extends EventEntry {
	final EventPanel panel4;

	/**
	 * Creates the entry.
	 * 
	 * @param grandParent
	 *            the owning event panel
	 * @param spriteName
	 *            Detail Button Sprite name.
	 * @param title
	 *            Entry title/description.
	 * @param priority
	 *            UI priority of the detail button.
	 */
	WeixinAwardEntry(EventPanel grandParent, String spriteName, String title, int priority) {
		super(grandParent, spriteName, title, priority);
		this.panel4 = grandParent;
	}

	@Override
	public final void onEntryClick() {
		// Only the app id is passed; this page takes no recharge values.
		String url = "http://gameserver.example:86/GameServer/cs/cs2_weixin_festival.jsp?channel=" + GameManager.getAppId();
		// showAlert dismisses any dialog that is already open first.
		this.panel4.showAlert(url);
		super.onEntryClick();
	}
}
