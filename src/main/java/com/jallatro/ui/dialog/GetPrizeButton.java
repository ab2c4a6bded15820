/*
 * Claim button of one StarPrizeItem. Without a network it calls GameManager.openWifiSettings and
 * claims nothing. Otherwise it claims the mission at the item's index, then hides and disables the
 * button and shows the got mark.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.main.GameManager;

final class GetPrizeButton extends Button2 {
	final StarPrizeItem item;
	final StarCountDialog dialog;
	GetPrizeButton(StarPrizeItem starPrizeItem, String getPrize, float f,
			float g, StarCountDialog dialog2) {
		super(getPrize, 316, 36);
		item = starPrizeItem;
		dialog = dialog2;
	}
	
	
	@Override
	public final boolean onClick()
	{
		if (!GameManager.isNetworkAvailable())
		{
			GameManager.openWifiSettings();
			return true;
		}
		
		GameManager.getGameState().claimMission(item.index);
		
		item.getPrizeButton.setEnabledRecursive(false);
		item.getPrizeButton.setVisible(false);
		item.gotImage.setVisible(true);
		return true;
	}
}
