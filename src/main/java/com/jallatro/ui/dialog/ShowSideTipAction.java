/*
 * Runs the same mask ScaleTo, button reveal and hand reveal as ShowBottomTipAction. Only the
 * flyToTarget call differs: it uses 1.0 and aims at the action button's position offset by (100,
 * 50) instead of 0.5 and (150, 200).
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.scene.TextNode;

final class ShowSideTipAction extends app.action.Callback {
	final GuideController owner;

	ShowSideTipAction(GuideController owner) {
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
		GuideController.flyToTarget(this.owner, this.owner.secondGuideHand, 1.0F,
				this.owner.actionButton.getX() + 100.0F,
				this.owner.actionButton.getY() + 50.0F);
	}
}
