/*
 * Callback at the end of each shop light sweep that puts the light back at its start position,
 * (-15, 4).
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ShopLightAction extends Callback {
	final ShopItemPanel item;
	final ShopScreen parent;

	ShopLightAction(ShopItemPanel item, ShopScreen parent)
	{
		this.item = item;
		this.parent = parent;
	}
	@Override
	public final void run() { this.item.light.setPosition(-15.0F, 4.0F);
	}
}
