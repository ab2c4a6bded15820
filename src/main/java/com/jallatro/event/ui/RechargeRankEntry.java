package com.jallatro.event.ui;

import com.jallatro.main.GameManager;

/**
 * RechargeRankEntry represents recharge ranks event entry.
 */
final class RechargeRankEntry extends EventEntry {
	final EventPanel panel3;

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
	RechargeRankEntry(EventPanel grandParent, String spriteName, String title, int priority) {
		super(grandParent, spriteName, title, priority);
		this.panel3 = grandParent;
	}

	@Override
	public final void onEntryClick() {
		// Same parameters as the recharge return page, sent to the ranks page instead.
		String url = "http://gameserver.example:86/GameServer/cs/cs2_chargeRanks.jsp?money=" + RechargeEvent.getInstance().getPeriodAmount();
		url = url + "&index=" + RechargeEvent.getInstance().getRewardedLevel();
		url = url + "&ranks=" + RechargeEvent.getInstance().getChargeType();
		url = url + "&channel=" + GameManager.getAppId();
		this.panel3.showAlert(url);
		// The dialog is shown before the base handler runs.
		super.onEntryClick();
	}
}
