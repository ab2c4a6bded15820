/*
 * Buy button on a shop item panel: it plays click sound 50 and passes the panel's category, index
 * and amount to the game state's applyAction.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

import app.scene.Button2;

final class BuyButton2 extends Button2 {
	final ShopItemPanel item;
	final ShopScreen parent;

	BuyButton2(ShopItemPanel item, String image, float x, float y, ShopScreen parent)
	{
		super(image, 109.0F, 266.0F);
		this.item = item;
		this.parent = parent;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);

		// The three values are read from the panel when the click happens.
		GameManager.getGameState().applyAction(this.item.category, this.item.index, this.item.amount);

		return true;
	}
}
