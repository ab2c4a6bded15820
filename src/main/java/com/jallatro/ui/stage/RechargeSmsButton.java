/*
 * Button on moneyPanel that, when online, brings moneyPanel forward. Its front sequence moves the
 * panel out, runs ShowTabAction(0) so applyTab restacks the panels and swaps which buttons are
 * enabled, then moves it back. Meanwhile rechargePanel makes its own out-and-back move, and a
 * Spawn runs a ScaleTo on each panel. Offline the click only returns true.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.action.Translation;
import app.scene.Button2;
import com.jallatro.tools.GameConfig;

final class RechargeSmsButton extends Button2 {
	final ShopScreen screen;

	RechargeSmsButton(final ShopScreen screen, final String image, final float x, final float y) {
		super(image, 680.0f, 60.0f);
		this.screen = screen;
	}

	@Override
	public boolean onClick() {
		final byte moneyTab = 0;
		if (GameConfig.networkConnected) {
			Translation backOut = new Translation(0.2f, 30, 44);
			Translation frontOut = new Translation(0.2f, 40, 54);
			Translation backReturn = new Translation(0.2f, 36, 50);
			// Both return moves end on (36, 50), the position both panels are built at.
			Translation frontReturn = new Translation(0.2f, 36, 50);
			final ShopScreen.ShowTabAction showTabAction = screen. new ShowTabAction(moneyTab);
			ScaleTo backFade = new ScaleTo(0.4f, 10);
			ScaleTo frontFade = new ScaleTo(0.4f, 20);
			Sequence backSequence = new Sequence(backOut, backReturn);
			Sequence frontSequence = new Sequence(frontOut, showTabAction);
			frontSequence.add(frontReturn);
			// moneyTab is 0 here, so this branch runs and moneyPanel gets the front sequence.
			if (moneyTab == 0) {
				Spawn spawn = new Spawn(backFade, this.screen.rechargePanel, frontFade, this.screen.moneyPanel);
				ActionRunner.getInstance().runAction(this.screen.moneyPanel, spawn);
				ActionRunner.getInstance().runAction(this.screen.rechargePanel, backSequence);
				ActionRunner.getInstance().runAction(this.screen.moneyPanel, frontSequence);
			} else if (moneyTab == 1) {
				Spawn spawn = new Spawn(backFade, this.screen.moneyPanel, frontFade, this.screen.rechargePanel);
				ActionRunner.getInstance().runAction(this.screen.moneyPanel, spawn);
				ActionRunner.getInstance().runAction(this.screen.moneyPanel, backSequence);
				ActionRunner.getInstance().runAction(this.screen.rechargePanel, frontSequence);
			}
		}
		return true;
	}
}
