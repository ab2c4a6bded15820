/*
 * Quest dialog, held as a lazily created singleton layer, with two tabs: daily quests and career
 * achievements. The constructor builds one DailyQuest per day-task row and per achievement text.
 * registerSlot sorts them and builds the panel, tab buttons, red dots and one QuestEntryItem per
 * listed quest, then slides the panel in; QuestShowAction finishes the reveal. Tab buttons, entry
 * items and callbacks in this package reach the package-private fields directly to switch tabs,
 * update red dots and remove rows. Closing goes through pause, whose animation ends in
 * QuestHideAction calling closeLayer.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Rect2;
import app.scene.SceneManager;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ScrollList;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

/**
 * Quest screen
 */
public final class QuestScreen extends LayerNode {

	// instance
	private static QuestScreen instance = null;
	// display objects
	TextNode background = null;
	private TextNode contentPanel = null;
	private Button2 closeButton = null;
	private TextNode dailyTab = null;
	Button2 dailyTabButton = null;
	TextNode dailyRedDot = null;
	Button2 achievementTabButton = null;
	TextNode achievementRedDot = null;
	ScrollList dailyList = null;
	ScrollList achievementList = null;

	// daily quests
	private DailyQuest[] dailyQuests = null;
	/**
	 * Each row is {quest index, state}, ordered by sortQuests; registerSlot walks it to build the
	 * list.
	 */
	private int[][] dailyOrder = null;

	// career achievements
	private DailyQuest[] achievementQuests = null;
	private int[][] achievementOrder = null;

	// no daily quests today
	TextBlock allDoneLabel = null;

	private TextNode scrollBar = null;

	// current tab
	public int tab = 0;

	// constructor
	public QuestScreen() {
		super(107);

		// initialize daily quests
		int[][] levels = GameManager.getGameState().getDayTasks();
		// Each day-task row's first value indexes both the reward table and the task table.
		// Columns 1 and 2 of the task entry go to the quest, which gets mode 0.
		this.dailyQuests = new DailyQuest[levels.length];
		for (int i = 0; i < levels.length; i++) {
			this.dailyQuests[i] = new DailyQuest(this, i, 0,
					GameConfig.challengeTaskRewards[levels[i][0]],
					GameConfig.challengeTasks[levels[i][0]][1],
					GameConfig.challengeTasks[levels[i][0]][2]);
		}

		// initialize career achievements
		this.achievementQuests = new DailyQuest[GameConfig.achievementTexts.length];
		// Achievements use mode 2, one per achievementTexts entry, with the reward at the same
		// index.
		for (int i = 0; i < this.achievementQuests.length; i++) {
			this.achievementQuests[i] = new DailyQuest(this, i, 2,
					GameConfig.achievementRewards[i],
					GameConfig.achievementTexts[i][0],
					GameConfig.achievementTexts[i][1]);
		}
	}

	// get instance
	public static QuestScreen getInstance() {
		if (instance == null) {
			instance = new QuestScreen();
		}

		return instance;
	}

	final void showAllDoneLabel() {
		// Each call adds a new label to the panel and repoints allDoneLabel at it; the tab buttons
		// toggle only the latest one.
		this.allDoneLabel = new TextBlock("本日任务已全部完成", new Point(150, 230),
				new Size(500, 20), 53, 1);
		this.contentPanel.addChild(this.allDoneLabel);
	}

	@Override
	public final void show() {
		super.show();
		MusicManager.playSoundThrottled(53);
	}

	@Override
	public final void registerSlot() {
		super.registerSlot();

		// screen size
		this.setSize(800, 480);

		// sort quests
		this.sortQuests();

		// Background
		this.background = new TextNode("grey", 0, 0);
		this.background.setScale(402, 242);
		final TextNode grey = new TextNode("grey", 0, 0);
		grey.setScale(402, 242);
		this.background.setVisible(false);
		this.addChild(this.background);
		this.background.addChild(grey);

		// main panel
		this.contentPanel = new TextNode("Login_BackL", 10, 10);
		this.contentPanel.setVisible(false);
		this.addChild(this.contentPanel);

		// background 2
		final TextNode background2 = new TextNode("Login_BackR", 512, 0);
		this.contentPanel.addChild(background2);

		// close button
		this.closeButton = new QuestCloseButton(this, "Login_Btn_Close", 709,
				16);
		this.closeButton.setPressedText("Login_Btn_Close_pre");
		this.closeButton.setPriority(this.slot);
		this.contentPanel.addChild(this.closeButton);

		// tab
		this.dailyTab = new TextNode("Quest_Btn_Back", 17.5f, 17);
		this.contentPanel.addChild(this.dailyTab);

		// daily quests panel
		this.dailyTabButton = new QuestDailyTabButton(this, "Quest_BtnL_pre", 0,
				0);
		// The daily hit area covers 192 by 58 from the button's origin; the achievement button's
		// area starts 28 px in.
		this.dailyTabButton.setHitArea(new Rect2(192, 58));
		this.dailyTabButton.setPriority(this.slot);
		this.dailyTab.addChild(this.dailyTabButton);

		this.dailyTab.addChild(new TextNode("Quest_Text_Day", 34, 11));

		this.dailyRedDot = new TextNode("common_red_point", 149, 6);
		// Red dots show only while countDailyReady or countAchievementReady is above 0.
		// QuestEntryItem.refresh hides them again after claims.
		if (this.countDailyReady() <= 0) {
			this.dailyRedDot.setVisible(false);
		}
		this.dailyTab.addChild(this.dailyRedDot);

		// career achievements panel
		this.achievementTabButton = new QuestAchievementTabButton(this,
				"Quest_BtnR_pre", 164, 1);
		this.achievementTabButton.setHitArea(new Rect2(28, 0, 192, 58));
		this.achievementTabButton.setPriority(this.slot);
		// The daily tab starts selected, so the achievement highlight starts hidden.
		this.achievementTabButton.setVisible(false);
		this.dailyTab.addChild(this.achievementTabButton);

		this.dailyTab
				.addChild(new TextNode("Quest_Text_Achievement", 213, 16));

		this.achievementRedDot = new TextNode("common_red_point", 328, 8);
		if (this.countAchievementReady() <= 0) {
			this.achievementRedDot.setVisible(false);
		}
		this.dailyTab.addChild(this.achievementRedDot);

		// daily quest list
		this.dailyList = new QuestDailyList(this, 710, 313,
				1);
		this.dailyList.setSpacing(0, 0);
		this.dailyList.setPriority(this.slot);
		this.dailyList.setPosition(35, 90);
		this.contentPanel.addChild(this.dailyList);

		// Relies on sortQuests having filled dailyOrder. Collected quests sort last, so the loop
		// stops at the first state-2 row and collected daily quests are not listed. For example,
		// states [2, 1, 0] give rows for quests 1 and 2 only.
		for (int i = 0; i < this.dailyOrder.length; i++) {
			if (2 == this.dailyOrder[i][1]) {
				break;
			}
			// The row's index is its position i in the sorted order, not the quest's own index.
			this.dailyList.addItem(new QuestEntryItem(this,
					this.dailyQuests[this.dailyOrder[i][0]], i));
		}

		if (this.dailyList.items.size() == 0) {
			this.showAllDoneLabel();
		}

		// career achievement list
		this.achievementList = new QuestAchievementList(this, 710, 313,
				1);
		this.achievementList.setSpacing(0, 0);
		this.achievementList.setPriority(this.slot);
		this.achievementList.setPosition(35, 90);
		// The achievement list starts hidden and untouchable; the tab buttons swap visibility,
		// touch and position between the two lists.
		this.achievementList.setVisible(false);
		this.achievementList.setTouchEnabled(false);
		this.contentPanel.addChild(this.achievementList);

		// Every achievement is listed, collected ones included, since this loop has no state-2
		// cutoff.
		for (int i = 0; i < this.achievementOrder.length; i++) {
			this.achievementList.addItem(new QuestEntryItem(this,
					this.achievementQuests[this.achievementOrder[i][0]], i));
		}

		// scroll bar
		this.scrollBar = new TextNode("Quest_scroll_bar", 724, 86);
		this.addChild(this.scrollBar);

		// hide the background at first, then start the showing animation
		this.background.setAlpha(0);
		// The panel starts 480 px above its place, then slides down 480 px over 0.3 s while
		// scaling to 1. QuestShowAction then reveals the background.
		this.contentPanel.setPosition(this.contentPanel.getX(), this.contentPanel.getY() - 480);
		this.contentPanel.alignTo(0.1f, 0.1f, 1, 0);
		this.contentPanel.setVisible(true);
		ActionRunner.getInstance().runAction(
				this.contentPanel,
				new Sequence(new MoveBy(0.3f, 0, 480),
						new QuestShowAction(this)));
		ActionRunner.getInstance().runAction(this.contentPanel,
				new ScaleTo(0.3f, new Point(1, 1), 1, 0));
	}

	@Override
	public final void pause() {
		// hide the screen with animation
		final QuestHideAction hideAction = new QuestHideAction(this);
		// Reverses the show animation over 0.3 s. The background scales to 0, and the panel
		// shrinks to 0.1 while it moves by its y minus 480: from y 10, that is a move of -470.
		ActionRunner.getInstance().runAction(this.background, new ScaleTo(0.3f, 0));
		ActionRunner.getInstance().runAction(
				this.contentPanel,
				new Sequence(new MoveBy(0.3f, 0, this.contentPanel.getY() - 480),
						hideAction));
		ActionRunner.getInstance().runAction(this.contentPanel,
				new ScaleTo(0.3f, new Point(0.1f, 0.1f), 1, 0));

		// Event 11 is dispatched at once, before the animation ends; event 36 follows from
		// QuestHideAction.
		SceneManager.getInstance().dispatchEvent(11, 0);
	}

	/**
	 * Sort quests
	 */
	public final void sortQuests() {
		// sort the daily quests
		if (this.dailyQuests != null) {
			// Quests are refreshed before their states are read below.
			for (int i = 0; i < this.dailyQuests.length; i++) {
				this.dailyQuests[i].refresh();
			}

			// Three passes give claimable (1), then unfinished (0), then collected (2) quests,
			// each group in original order. States [0, 2, 1] yield {2,1}, {0,0}, {1,2}.
			this.dailyOrder = new int[this.dailyQuests.length][2];
			int index = 0;
			for (int i = 0; i < this.dailyQuests.length; i++) {
				if (1 == this.dailyQuests[i].state) {
					this.dailyOrder[index][0] = i;
					this.dailyOrder[index][1] = 1;
					index++;
				}
			}
			for (int i = 0; i < this.dailyQuests.length; i++) {
				if (0 == this.dailyQuests[i].state) {
					this.dailyOrder[index][0] = i;
					this.dailyOrder[index][1] = 0;
					index++;
				}
			}
			for (int i = 0; i < this.dailyQuests.length; i++) {
				if (2 == this.dailyQuests[i].state) {
					this.dailyOrder[index][0] = i;
					this.dailyOrder[index][1] = 2;
					index++;
				}
			}
		}

		// sort the career achievements
		if (this.achievementQuests != null) {
			for (int i = 0; i < this.achievementQuests.length; i++) {
				this.achievementQuests[i].refresh();
			}

			this.achievementOrder = new int[this.achievementQuests.length][2];
			int index = 0;

			for (int i = 0; i < this.achievementQuests.length; i++) {
				if (1 == this.achievementQuests[i].state) {
					this.achievementOrder[index][0] = i;
					this.achievementOrder[index][1] = 1;
					index++;
				}
			}
			for (int i = 0; i < this.achievementQuests.length; i++) {
				if (0 == this.achievementQuests[i].state) {
					this.achievementOrder[index][0] = i;
					this.achievementOrder[index][1] = 0;
					index++;
				}
			}
			for (int i = 0; i < this.achievementQuests.length; i++) {
				if (2 == this.achievementQuests[i].state) {
					this.achievementOrder[index][0] = i;
					this.achievementOrder[index][1] = 2;
					index++;
				}
			}
		}
	}

	/**
	 * Get the count of quests that can be claimed
	 * 
	 * @return Number of clearable quests
	 */
	public final int countDailyReady() {
		// Counts state-1 quests; the matching red dot is shown only while this is positive.
		int readyCount = 0;
		for (int i = 0; i < this.dailyQuests.length; i++) {
			if (1 == this.dailyQuests[i].state) {
				readyCount++;
			}
		}
		return readyCount;
	}

	/**
	 * Get the count of achievements that can be claimed
	 * 
	 * @return Number of clearable achievements
	 */
	public final int countAchievementReady() {
		int readyCount = 0;
		for (int i = 0; i < this.achievementQuests.length; i++) {
			if (1 == this.achievementQuests[i].state) {
				readyCount++;
			}
		}
		return readyCount;
	}

	// closes the layer without the hide animation
	final void closeLayer() {
		// Calls LayerNode.pause directly to skip this class's animated override, which would start
		// the hide animation again.
		super.pause();
	}

}
