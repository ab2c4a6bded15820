/*
 * Singleton 800 by 480 layer that shows quest 0 from DailyQuestManager. registerSlot builds the
 * node tree and fills it once; showQuest repaints the text, stars, reward bars and time label.
 * applyStatus switches between the prize and reroll buttons, which share one spot. Entering,
 * resuming and scene event 36, fired when a quest completes, refresh the display only while the
 * layer is running. The buttons call back through the static claimPrize and reflashQuest.
 */
package com.jallatro.quest;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.stage.LotteryRewardView;

public final class SvrQuestDialog extends LayerNode {

	private TextNode panel = null;

	private TextBlock nameText = null;

	private TextBlock descText = null;

	private TextBlock detailText = null;

	private TextBlock statusText = null;

	private TextNode[] starIcons = new TextNode[10];

	private TextBlock titleText = null;

	private TextBlock timeLimitLabel = null;

	private NumberSprite hourBox = null;

	private NumberSprite minuteBox = null;

	private Button2 closeButton = null;

	private Button2 prizeButton = null;

	private Button2 reflashButton = null;

	private TextBlock costText = null;

	private LotteryRewardView[] starBars = new LotteryRewardView[3];

	private TextNode completeIcon = null;

	public static SvrQuestDialog instance = null;

	/**
	 * Created lazily on first request and kept in the public static field afterward.
	 */
	public static SvrQuestDialog getInstance() {
		if (instance == null)
			instance = new SvrQuestDialog();
		return instance;
	}

	/**
	 * activeCount must lie in 0 to 10, the number of star icons: the first activeCount icons are
	 * filled and the rest are emptied.
	 */
	private void updateStars(int activeCount) {
		for (int i = 0; i < activeCount; i++)
			this.starIcons[i].setText("Common_star");
		for (int i = activeCount; i < 10; i++) {
			this.starIcons[i].setText("Common_star_empty");
		}
	}

	private void showQuest(QuestInfo info) {
		// Without a quest, the prize button is shown in state 2 and disabled, and the reroll
		// button is hidden.
		if (info == null) {
			this.prizeButton.setVisible(true);
			this.prizeButton.setState((byte) 2);
			this.prizeButton.setEnabledRecursive(false);
			this.reflashButton.setEnabledRecursive(false);
			this.reflashButton.setVisible(false);
			return;
		}

		// Status is applied first; the label visibility set below then overrides that choice using
		// only the remaining seconds.
		applyStatus(info);

		descText.setText(info.getTitle());/* 具体任务 */
		detailText.setText(info.getDescription());/* 任务 */
		nameText.setText(info.useCustomText && info.customTitle != null ? info.customTitle
				: GameConfig.getCategoryName(info.gameType, info.subType,
						info.targetId));

		// Levels above 9 use style 56, 7 to 9 use 37, 4 to 6 use 55, and lower levels use 3, so
		// level 5 gives 55.
		nameText.setFontStyle(info.level > 9 ? 56 : info.level > 6 ? 37
				: info.level > 3 ? 55 : 3);
		costText.setText(info.reward + "");
		titleText.setText(DailyQuestManager.getInstance().getProgressText());

		updateStars(info.level);

		if (info.getRemainingSeconds() <= 0) {
			timeLimitLabel.setVisible(false);
		} else {
			timeLimitLabel.setVisible(true);
		}
		// entries are separated by '|', each entry holds three numbers separated by '#'
		String[] taskConditions = info.conditions.split("\\|");
		// For "1#2#3|4#5#6", bars 0 and 1 show {1,2,3} and {4,5,6} and bar 2 is hidden. An empty
		// string yields one empty entry, so bar 0 keeps its last state.
		int i = taskConditions.length;
		for (int k = 0; k < i; k++) {
			String[] condParam = taskConditions[k].split("#");
			if (condParam.length == 3) {
				int[] vals = new int[3];
				// An entry that fails to parse is skipped, and its bar is left as it was.
				try {
					vals[0] = Integer.valueOf(condParam[0]);
					vals[1] = Integer.valueOf(condParam[1]);
					vals[2] = Integer.valueOf(condParam[2]);
					starBars[k].showReward(vals);
					starBars[k].setVisible(true);
				} catch (Exception e) {
				}
			}
		}

		for (int k = i; k < 3; k++) {
			starBars[k].setVisible(false);
		}
	}

	private void applyStatus(QuestInfo info) {
		if (info == null)
			return;
		// The prize and reroll buttons share one position, so exactly one is shown and enabled; a
		// completed quest also shows the complete icon.
		if (info.completed) {
			this.prizeButton.setVisible(true);
			this.prizeButton.setEnabledRecursive(true);
			this.prizeButton.setState((byte) 0);
			this.reflashButton.setEnabledRecursive(false);
			this.reflashButton.setVisible(false);
			this.completeIcon.setVisible(true);
		} else {
			this.prizeButton.setVisible(false);
			this.prizeButton.setEnabledRecursive(false);
			this.reflashButton.setEnabledRecursive(true);
			this.reflashButton.setVisible(true);
			this.completeIcon.setVisible(false);

			if (info != null && info.isTimed()) {
				this.timeLimitLabel.setVisible(true);
				long remaining = info.getRemainingSeconds();
				// Remaining seconds feed both boxes, so 125 gives 2 in hourBox and 5 in minuteBox.
				this.hourBox.setValue((int) (remaining / 60L));
				this.minuteBox.setValue((int) (remaining % 60L));
			} else {
				this.timeLimitLabel.setVisible(false);
			}
		}

		this.statusText.setText(info.getProgressText());
	}

	@Override
	protected final void registerSlot() {
		super.registerSlot();

		this.setSize(800f, 480f);

		addChild(new TextNode("grey", 0f, 0f, 401f, 241f));

		this.panel = new TextNode("Dlg_SvrQuest_Back", 142f, 83f);
		addChild(this.panel);

		this.titleText = new TextBlock("", new Point(170f, 13f), new Size(150f,
				16f), 40, 16, 0, 1);

		this.panel.addChild(this.titleText);

		this.timeLimitLabel = new TextBlock("任务限时  ", new Point(263f, 13f),
				new Size(100f, 16f), 40, 16, 2,
				1);

		this.panel.addChild(this.timeLimitLabel);
		this.timeLimitLabel
				.addChild(new TextNode("base_num_Maohao", 130f, 0f));
		this.hourBox = new NumberSprite("base_num_", "05", 128f, 0f, 14f);
		this.hourBox.setAlignment(2);
		this.timeLimitLabel.addChild(this.hourBox);
		this.minuteBox = new NumberSprite("base_num_", "05", 140f, 0f, 14f);
		this.timeLimitLabel.addChild(this.minuteBox);
		this.timeLimitLabel.setVisible(false);

		this.nameText = new TextBlock("", new Point(23f, 65f), new Size(170f,
				16f), 40, 16, 0, 1);

		this.panel.addChild(this.nameText);
		this.descText = new TextBlock("", new Point(23f, 95f), new Size(450f,
				40f), 4, 16, 0, 3);

		this.descText.setLineSpacing(5f, 20f);
		this.panel.addChild(this.descText);
		this.detailText = new TextBlock("", new Point(23f, 170f), new Size(
				440f, 20f), 4, 16, 0,
				3);

		this.panel.addChild(this.detailText);
		this.statusText = new TextBlock("", new Point(23f, 170f), new Size(
				440f, 20f), 4, 16, 2,
				3);

		this.panel.addChild(this.statusText);
		// Ten star slots, 24 units apart starting at x 180, all starting empty.
		for (int i = 0; i < 10; i++) {
			this.starIcons[i] = new TextNode("Common_star_empty", 180f + i * 24,
					60f);
			this.panel.addChild(this.starIcons[i]);
		}

		// Three reward bars, 70 units apart at 0.8 scale, starting with zero values.
		for (int i = 0; i < 3; i++) {
			this.starBars[i] = new LotteryRewardView(108f + i * 70, 224f,
					new int[3]);

			this.starBars[i].setScale(0.8f, 0.8f, true);
			this.panel.addChild(this.starBars[i]);
		}

		this.closeButton = new CloseButton(this, "Common_BtnCloseX", 458f, 2f);

		this.closeButton.setPressedText("Common_BtnCloseX_pre");
		this.closeButton.setPriority(this.slot);
		this.panel.addChild(this.closeButton);
		this.prizeButton = new PrizeButton(this, "Dlg_SvrQuest_Btn_Prize",
				320f, 220f);

		this.prizeButton.setPressedText("Dlg_SvrQuest_Btn_Prize_pre");
		this.prizeButton.setDisabledText("Dlg_SvrQuest_Btn_Prize_dis");
		this.prizeButton.setPriority(this.slot);
		this.panel.addChild(this.prizeButton);
		this.reflashButton = new ReflashButton(this, "Dlg_SvrQuest_Btn_Reflash",
				320f, 220f);

		this.reflashButton.setPressedText("Dlg_SvrQuest_Btn_Reflash_pre");
		this.reflashButton.setPriority(this.slot);
		this.panel.addChild(this.reflashButton);
		this.costText = new TextBlock("10000", new Point(82f, 36f), new Size(
				100f, 15f), 4, 12, 0,
				1);

		// The cost label is a child of the reroll button, so it shows and hides with it.
		this.reflashButton.addChild(this.costText);

		this.completeIcon = new TextNode("Dlg_SvrQuest_Complete", 165f, 65f);
		this.panel.addChild(this.completeIcon);

		// Called last because showQuest touches every node built above.
		showQuest(DailyQuestManager.getInstance().getCurrentQuest(0));
	}

	protected static void claimPrize() {
		// Claims the reward for quest index 0.
		DailyQuestManager.getInstance().completeCurrent(0);
	}

	protected static void reflashQuest() {
		DailyQuestManager.getInstance().checkRerollAccess(0);
	}

	public final void onEnter() {
		// Skipped while the layer is not running.
		if (isRunning()) {
			showQuest(DailyQuestManager.getInstance().getCurrentQuest(0));
		}
	}

	public final void onResume() {
		if (isRunning()) {
			showQuest(DailyQuestManager.getInstance().getCurrentQuest(0));
		}
	}

	@Override
	public final void handleEvent(int eventId, Object param) {
		switch (eventId) {
		// QuestInfo raises event 36 when a quest completes, and only the status area is refreshed
		// here.
		case 36:
			if (isRunning())
				applyStatus(DailyQuestManager.getInstance().getCurrentQuest(0));

			break;
		}
	}

	public SvrQuestDialog() {
		super(126);
	}
}
