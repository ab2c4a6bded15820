/*
 * Shop title bar whose back action calls ShopScreen.onShow, animating the shop out and returning
 * to the previous scene.
 */
package com.jallatro.ui.stage;

final class ShopTitle extends TopBar {
	final ShopScreen screen;

	ShopTitle(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 371.0f, 13.0f);
		this.screen = screen;
	}

	@Override
	protected final void onBack() {
		this.screen.onShow();
	}
}
