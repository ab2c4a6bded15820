/*
 * Icon button inside an ItemSlot: a click reports analytics, plays a sound, sets shop mode 1 and
 * switches to scene 10. Pressing shrinks the slot's icon to 0.3 scale and cancel restores 0.35,
 * the scale ItemSlot gives it.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class ItemSlotButton extends Button2 {
	final ItemSlot slot;

	ItemSlotButton(ItemSlot slot, String name, float x, float y) {
		super(name, 10.0F, -5.0F);
		this.slot = slot;
	}

	@Override
	public final boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
		MusicManager.playSoundThrottled(50);
		super.onClick();
		ShopScreen.setMode(1);
		GameManager.getInstance().sceneManager.changeScene(10);
		return true;
	}

	@Override
	public final void onPress() {
		this.slot.icon.alignTo(0.3F, 0.3F, 1, 1);
		super.onPress();
	}

	@Override
	public final void onCancel() {
		this.slot.icon.alignTo(0.35F, 0.35F, 1, 1);
		super.onCancel();
	}
}
