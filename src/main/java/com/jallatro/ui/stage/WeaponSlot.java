/*
 * One entry of the weapon list: a WeaponSlotButton background carrying the gun image, a star
 * rating, the DPS figure, a lock or equipped marker, the price and a hidden selection highlight.
 * The constructor reads the gun's row in GameConfig.spawnRules, its DPS from the screen's
 * GunLevels and its price from unitStats, then calls refresh. refresh reads the same sources
 * again, so the slot can be updated when the current gun or levels change. A negative first
 * spawnRules value marks the gun as locked.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.TextNode;
import com.jallatro.gameplay.GunLevels;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import app.engine.widget.ListItem;

final class WeaponSlot extends ListItem {
	final WeaponScreen game;
	private NumberSprite moneyLabel = null;
	private StarRating starRating = null;
	private TextNode chooseIcon = null;
	public int gunIndex = 0;
	private Button2 background = null;
	private TextNode gunIcon = null;
	private TextNode lockIcon = null;
	private TextNode numberFrame = null;
	private NumberSprite damageLabel = null;
	/**
	 * The touch-down point, written by WeaponSlotButton and read by its drag check.
	 */
	Point dragStart = new Point();

	WeaponSlot(WeaponScreen screen, int slotIndex) {
		this.game = screen;
		this.setSize(200.0F, 123.0F);
		this.gunIndex = slotIndex;
		// All visible parts are added as children of this button, so they are positioned with it.
		this.background = new WeaponSlotButton(this, "weapon_gun_bg", 0.0F, 0.0F, game);
		this.addChild(this.background);
		this.chooseIcon = new TextNode("weapon_gun_choose", 0.0F, 0.0F);
		this.chooseIcon.setVisible(false);
		this.background.addChild(this.chooseIcon);
		String gunImage = "weapon_gun_" + slotIndex;
		this.gunIcon = new TextNode(gunImage, 21.0F, 47.0F);
		this.gunIcon.setScale(0.3398F, 0.3398F);
		this.background.addChild(this.gunIcon);
		GunLevels gunLevels = screen.gunLevels;
		// A negative rule value counts as locked and shows zero stars.
		int stars = GameConfig.spawnRules[slotIndex][0] >= 0 ? GameConfig.spawnRules[slotIndex][0] : 0;

		this.starRating = new StarRating(screen, "weapon_fivestar_dim", "weapon_fivestar_bight", 15.0F, 12.0F, 22.0F, 4, stars);
		this.starRating.setScale(0.65F, 0.65F, true);
		this.background.addChild(this.starRating);
		this.numberFrame = new TextNode("weapon_fight_fire", 109.0F, 84.0F);
		this.background.addChild(this.numberFrame);
		int dps = gunLevels.getDps(slotIndex);
		this.damageLabel = new NumberSprite("number_white_", dps, 133.0F, 91.0F, 13.0F);
		this.background.addChild(this.damageLabel);
		this.lockIcon = new TextNode("weapon_gun_lock", 133.0F, 12.0F);
		this.lockIcon.setText(this.lockLabel());
		this.background.addChild(this.lockIcon);
		int price = GameConfig.unitStats[slotIndex][0][0];
		this.moneyLabel = new NumberSprite("number_green_", price, 30.0F, 87.0F, 11.0F);
		this.background.addChild(this.moneyLabel);
		TextNode moneyIcon = new TextNode("Icon_Money", -17.0F, 0.0F);
		moneyIcon.setScale(0.5F, 0.5F);
		this.moneyLabel.addChild(moneyIcon);
		this.refresh();
	}

	/**
	 * Locked guns get the lock image. An unlocked gun gets the equipped image only when it is the
	 * game state's current gun.
	 */
	private String lockLabel() {
		return (GameConfig.spawnRules[this.gunIndex][0] >= 0)
				? ((this.gunIndex == GameManager.getGameState().getCurrentGun()) ? "weapon_gun_equiped"
						: "")
				: "weapon_gun_lock";
	}

	public final void setChosen(boolean chosen) {
		this.chooseIcon.setVisible(chosen);
	}

	public final void refresh() {
		this.lockIcon.setText(this.lockLabel());
		// setStars skips the rebuild when the count is unchanged, as on the first refresh called
		// from the constructor.
		this.starRating.setStars((GameConfig.spawnRules[this.gunIndex][0] >= 0)
				? GameConfig.spawnRules[this.gunIndex][0]
				: 0);
		NumberSprite label = this.damageLabel;
		int index = this.gunIndex;
		label.setValue(this.game.gunLevels.getDps(index));
		GameManager.getGameState().getLevelHelper();
		if (GameConfig.spawnRules[this.gunIndex][0] >= 0) {
			// Unlocked guns hide their price, and locked ones keep it.
			this.moneyLabel.setVisible(false);
		}
	}
}
