/*
 * Two progress bars for the weapon screen: a total bar, and a progress bar added after it with the
 * same y, width and height but its own x. setProgress sets both bars at one position.
 * playFillAnimation fills the total bar at once and hides the progress bar, and after a 1-second
 * DelayAction, ProgressFillAction shows the progress bar again.
 */
package com.jallatro.ui.stage;

import app.scene.ProgressBar;
import app.scene.SceneNode;
import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;

final class WeaponProgress extends SceneNode {
	final WeaponScreen game;
	ProgressBar progressBar = null;
	private ProgressBar totalBar = null;
	private String totalImageName = "weapon_progress_total";
	private String progressImageName = "weapon_progress";

	public WeaponProgress(WeaponScreen screen, float progressX, float totalX, float y, float width, float height) {
		this.game = screen;
		this.setSize(800.0F, 480.0F);
		this.totalBar = new ProgressBar(this.totalImageName, totalX, y, width, height, 5.0F);
		this.addChild(this.totalBar);
		this.progressBar = new ProgressBar(this.progressImageName, progressX, y, width, height, 5.0F);
		this.addChild(this.progressBar);
	}

	public final void playFillAnimation(float value) {
		this.totalBar.setIndicatorX(1.0F);
		this.progressBar.setVisible(false);
		ActionRunner.getInstance().runAction(this.progressBar,
				new Sequence(new DelayAction(1.0F), new ProgressFillAction(this, 1.0F)));
	}

	public final void setProgress(float position, float progressValue, float totalValue) {
		this.totalBar.setValueAt(position, totalValue);
		this.progressBar.setValueAt(position, progressValue);
	}
}
