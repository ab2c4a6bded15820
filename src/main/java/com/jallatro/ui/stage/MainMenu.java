/*
 * Builds a column of three menu buttons spaced 75 apart: draw, gift and daily quest, with the
 * quest button added only when daily quests are enabled. A badge on the quest button loops a
 * bounce animation while a quest is still open. updateIndices switches the quest button between
 * its finished and open looks, and updateGiftButton picks the gift button's text, or hides it,
 * from a stored flag and two config switches. autoOpenDraw shows the quest dialog on the first
 * call that meets its conditions, and afterwards only when the current quest is rare.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.SceneManager;
import app.scene.SceneNode;
import app.scene.TextNode;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.event.ui.EventManager;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.quest.SvrQuestDialog;

public final class MainMenu extends SceneNode {
	
	private Button2 drawButton = null;
	private Button2 giftButton = null;
	private Button2 questButton = null;
	
	private TextNode questNewIcon = null;
	
	/**
	 * 创建按钮
	 */
	
	public MainMenu() {
		
		this.setSize(100, 200);
		
		//抽奖按钮
		float Btn_x = 0;
		float Btn_y = 0;
		
		this.drawButton = new DrawButton(this, "Commons_Btn_ChouJiang", Btn_x, Btn_y);
		this.drawButton.setPressedText("Commons_Btn_ChouJiang_pre");
		this.addChild(this.drawButton);
		
		//礼包按钮
		this.giftButton = new GiftButton(this, "Commons_Btn_LiBao", Btn_x, Btn_y + 75);
		this.giftButton.setPressedText("Commons_Btn_LiBao_pre");
		this.addChild(this.giftButton);
		
		//每日任务
		this.questButton = new QuestButton(this, "Commons_Btn_Quest", Btn_x, Btn_y + 150);
		this.questButton.setPressedText("Commons_Btn_Quest_pre");
		this.questButton.setDisabledText("Commons_Btn_Quest_dis");
		// The quest button and its badge are built even when the button is not added, so the later
		// methods can use both fields unconditionally.
		if(DailyQuestManager.getInstance().isEnabled()) {
			this.addChild(this.questButton);
		}
		this.questNewIcon = new TextNode("Commons_QuestNew", 55, 5);
		this.questButton.addChild(this.questNewIcon);
		playQuestNewEffect();
		
		this.updateIndices();
		this.updateGiftButton();
		
		// While an event is running, the draw button switches to event art, replacing the texts
		// set above.
		if(EventManager.getInstance().hasEvent()) {
			this.drawButton.setText("Commons_Btn_CJD");
			this.drawButton.setPressedText("Commons_Btn_CJD_pre");
		}
		
	}
	
	/**
	 * 创建并执行新建任务的动画
	 */
	
	private void playQuestNewEffect() {
		this.questNewIcon.setPosition(55, 5);
		this.questNewIcon.setScale(1, 1);
		ActionRunner runner = ActionRunner.getInstance();
		// Stopping earlier actions keeps repeated calls from updateIndices from stacking loops,
		// and the reset above undoes the position and scale a stopped loop left mid-way.
		runner.stopActions(this.questNewIcon);
		ScaleTo scaleTo1 = new ScaleTo(0.2f, 1.3f, 0.2f);
		ScaleTo scaleTo2 = new ScaleTo(0.2f, 0.5f, 1.2f);
		ScaleTo scaleTo3 = new ScaleTo(0.2f, 1, 1);
		MoveBy moveBy1 = new MoveBy(0.1f, 0, 15);
		MoveBy moveBy2 = new MoveBy(0.2f, 0, -18);
		MoveBy moveBy3 = new MoveBy(0.20f, 0, 3);
		Spawn spawn1 = new Spawn(scaleTo1, this.questNewIcon, moveBy1, this.questNewIcon);
		Spawn spawn2 = new Spawn(scaleTo2, this.questNewIcon, moveBy2, this.questNewIcon);
		Spawn spawn3 = new Spawn(scaleTo3, this.questNewIcon, moveBy3, this.questNewIcon);
		// Each spawn lasts as long as its longer child, so one cycle is 0.2 s rising 15 while
		// stretching, 0.2 s squashing and dropping 18, and 0.2 s settling up 3 at scale 1, then a
		// 0.9 s pause. The moves add up to 0, so the badge ends each cycle back at y 5.
		Sequence action = new Sequence(spawn1, spawn2);
		action.add(spawn3);
		DelayAction delayAction = new DelayAction(0.90f);
		action.add(delayAction);
		// A repeat of -1 loops until stopActions is called on the badge.
		action.setRepeat(-1);
		runner.runAction(this.questNewIcon, action);
	}
	
	
	public final void updateGiftButton() {
		// If flag "52" is false and showTips is on, the gift pack is shown; otherwise, if
		// showKillFeed is on, the alternate pack is shown; otherwise the button is hidden and
		// disabled.
		if(!GameManager.getInstance().prefs.getBoolean("52", false) && GameConfig.showTips) {
			this.giftButton.setVisible(true);
			this.giftButton.setEnabledRecursive(true);
			this.giftButton.setText("Commons_Btn_LiBao");
			this.giftButton.setPressedText("Commons_Btn_LiBao_pre");
		} else if(GameConfig.showKillFeed) {
			this.giftButton.setVisible(true);
			this.giftButton.setEnabledRecursive(true);
			this.giftButton.setText("Commons_Btn_TuHao");
			this.giftButton.setPressedText("Commons_Btn_TuHao_pre");
		} else {
			this.giftButton.setVisible(false);
			this.giftButton.setEnabledRecursive(false);
		}
	}

	public final void updateIndices() {
		// For a finished quest, the button takes state 2, shifts to x 6 and is disabled, and the
		// badge is hidden with its loop stopped so no unseen animation keeps running.
		if(DailyQuestManager.getInstance().isFinished()) {
			this.questButton.setState((byte) 2);
			this.questButton.setX(6);
			this.questButton.setEnabledRecursive(false);
			this.questNewIcon.setVisible(false);
			ActionRunner.getInstance().stopActions(this.questNewIcon);
		} else {
			// Enabled first: setState does nothing on a disabled button.
			this.questButton.setEnabledRecursive(true);
			this.questButton.setState((byte) 0);
			this.questButton.setX(0);
			this.questNewIcon.setVisible(true);
			// A rare current quest gets the alternate badge text, and the loop is restarted in
			// either case.
			if(DailyQuestManager.getInstance().isCurrentRare()) {
				this.questNewIcon.setText("Commons_QuestCom");
			} else {
				this.questNewIcon.setText("Commons_QuestNew");
			}
			playQuestNewEffect();
		}
	}

	public final void autoOpenDraw() {
		// The dialog is shown only when the quest button is visible, quests are enabled, no layer
		// is open, guide step 2 is enabled and the quest is not finished.
		if (this.questButton.isVisible() && DailyQuestManager.getInstance().isEnabled()
				&& (SceneManager.getInstance().getLayerCount() == 0)
				&& (GuideController.getInstance().isStepEnabled(2))
				&& (!DailyQuestManager.getInstance().isFinished())) {
			// Pref "377" defaults to true, so the first qualifying call shows the dialog and
			// clears the pref; later calls show it only for a rare quest.
			if (GameManager.getInstance().prefs.getBoolean("377", true)) {
				SvrQuestDialog.getInstance().show();
				GameManager.getInstance().prefs.putBoolean("377", false);
			} else if (DailyQuestManager.getInstance().isCurrentRare()) {
				SvrQuestDialog.getInstance().show();
			}
		}
	}
}
