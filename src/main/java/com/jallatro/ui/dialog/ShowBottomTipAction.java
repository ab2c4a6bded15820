/*
 * Callback that runs ScaleTo(0.5, 10) on the guide's black mask and shows and enables the action
 * button. It then shows the second guide hand and sends it through flyToTarget with 0.5, aimed at
 * the button's position offset by (150, 200).
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.scene.TextNode;

final class ShowBottomTipAction extends app.action.Callback {
	final GuideController owner;

	ShowBottomTipAction(GuideController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		TextNode localTextNode = this.owner.blackMask;
		ScaleTo localScaleTo1 = new ScaleTo(0.5F, 10.0F);
		ActionRunner.getInstance().runAction(localTextNode, localScaleTo1);
		this.owner.actionButton.setVisible(true);
		this.owner.actionButton.setEnabledRecursive(true);
		this.owner.secondGuideHand.setVisible(true);
		GuideController.flyToTarget(this.owner, this.owner.secondGuideHand, 0.5F,
				this.owner.actionButton.getX() + 150.0F,
				this.owner.actionButton.getY() + 200.0F);
	}
}
