package com.jallatro.event.ui;

import com.jallatro.main.GameManager;

/**
 * RechargeReturnEntry represents recharge return event entry.
 */
final class RechargeReturnEntry extends EventEntry {
	final EventPanel panel2;

	/**
	 * Creates the entry.
	 * 
	 * @param grandParent
	 *            the owning event panel
	 * @param spriteName
	 *            Detail button sprite name.
	 * @param title
	 *            Entry title/description.
	 * @param priority
	 *            UI priority of the detail button.
	 */
	RechargeReturnEntry(EventPanel grandParent, String spriteName, String title, int priority) {
		super(grandParent, spriteName, title, priority);
		this.panel2 = grandParent;
	}

	@Override
	public final void onEntryClick() {
		// The query carries the period amount, rewarded level, charge type and app id; values are
		// appended without URL encoding.
		String url = "http://gameserver.example:86/GameServer/cs/cs2_charge.jsp?money=" + RechargeEvent.getInstance().getPeriodAmount();
		url = url + "&index=" + RechargeEvent.getInstance().getRewardedLevel();
		url = url + "&ranks=" + RechargeEvent.getInstance().getChargeType();
		url = url + "&channel=" + GameManager.getAppId();
		this.panel2.showAlert(url);
		// The dialog is shown before the base handler runs.
		super.onEntryClick();
	}
}
