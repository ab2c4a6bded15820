/*
 * Builds and drives the mission select screen: a paged map of mission cards, an info panel, a lock
 * panel, a go button, three mode tabs and a star counter. Picking a mission calls moveToMission,
 * which shifts the map and, after a delay, runs SelectMissionAction; that updates currentMission
 * and calls hideMissionPanels, which queues StageEnterAction. switchMode changes the game state's
 * map index, but a locked mode only flashes a hint popup. enterMission records the stage, slides
 * the UI away and ends with EnterMissionAction. The methods share state through currentMission,
 * lockModes and the game state's map and stage indices.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.Translation;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.quest.SvrQuestDialog;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.ChaoZhiDialog;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.dialog.RichBuyDialog;
import com.jallatro.ui.dialog.StarCountDialog;
import java.util.Iterator;

public final class MissionSelectScreen extends Scene {
	TextNode backgroundSprite = null;
	StageScrollView modeScroller = null;
	private ScalableContainer panel = null;
	private TopBar titleButton = null;
	private TextNode starCountBack = null;
	private Button2 starCountButton = null;
	private NumberSprite[] starCountLabels = new NumberSprite[2];
	TextNode missionInfo = null;
	TextBlock missionNameText = null;
	TextBlock missionDescText = null;
	TextNode[] starIcons = new TextNode[3];
	TextBlock[] starLabels = new TextBlock[3];
	Button2 goButton = null;
	TextNode goLight = null;
	/**
	 * Sized by the reward column count of the first missionTargets entry. showMissionInfo indexes
	 * it by reward position, so a stage's task string must not hold more rewards than this.
	 */
	TextNode[] rewardIcons = new TextNode[GameConfig.missionTargets[0][0].length];
	NumberSprite[] rewardCounts = new NumberSprite[GameConfig.missionTargets[0][0].length];
	TextNode gotStamp = null;
	TextNode rightLock = null;
	private TextBlock lockText = null;
	private TextNode[] lockBacks = new TextNode[2];
	private Button2[] lockButtons = new Button2[2];
	private TextNode[] lockStars = new TextNode[2];
	private TextNode[] lockImages = new TextNode[2];
	private TextBlock[] lockTexts = new TextBlock[2];
	/**
	 * Unlock condition type behind each lock button; onLockButton branches on it, and 0 sends the
	 * player back to the stored stage index.
	 */
	private int[] lockModes = new int[] { 0, 0 };
	TextNode hardLockBack = null;
	private TextBlock hardLockText = null;
	private TextNode bottomBar = null;
	private Button2[] modeButtons = new Button2[3];
	private TextNode modeSelect = null;
	/**
	 * Linear index across all map pages; moveToMission splits it into page row and column, using
	 * mapPathPoints[0].length as the row width.
	 */
	int currentMission = 0;

	public MissionSelectScreen() {
		setSceneId(4);
	}

	/**
	 * Layout for one unmet condition, or none. Slot 0 shows only the lock image and hint for the
	 * given type and value, with its button hidden. Slot 1 shows a button whose mode is that type.
	 * With level 0 that mode is 0, so pressing the button returns to the stored stage.
	 */
	private void setLockButton(int level, int world) {
		this.lockButtons[0].setEnabledRecursive(false);
		this.lockButtons[0].setVisible(false);
		this.lockImages[0].setVisible(true);
		this.lockStars[0].setVisible(level == 3);
		this.lockTexts[0].setText(GameConfig.getUnlockHint(level, world));
		// Type 1 hints use font size 14; every other type uses 20.
		if (level == 1)
			this.lockTexts[0].setFontSize(14.0F);
		else {
			this.lockTexts[0].setFontSize(20.0F);
		}
		this.lockButtons[1].setEnabledRecursive(true);
		this.lockButtons[1].setVisible(true);
		this.lockImages[1].setVisible(false);
		this.lockModes[1] = level;

		// Type 2 uses the GotoUnlock0 images; every other type, including 0, uses GotoUnlock1.
		if (this.lockModes[1] == 2) {
			this.lockButtons[1].setText("MS_Btn_GotoUnlock0");
			this.lockButtons[1].setPressedText("MS_Btn_GotoUnlock0_pre");
		} else {
			this.lockButtons[1].setText("MS_Btn_GotoUnlock1");
			this.lockButtons[1].setPressedText("MS_Btn_GotoUnlock1_pre");
		}
	}

	/**
	 * Puts the selector frame 6 units left of the matching tab; any value other than 1 or 2 falls
	 * back to tab 0.
	 */
	private void alignSelector(byte mode) { // 选择模式  MS_Mode_Select
		if (mode == 2)
			this.modeSelect.setX(this.modeButtons[2].getX() - 6.0F);
		else if (mode == 1)
			this.modeSelect.setX(this.modeButtons[1].getX() - 6.0F);
		else
			this.modeSelect.setX(this.modeButtons[0].getX() - 6.0F);
	}

	// Hides the info and lock panels, then shows the newly selected mission
	static void hideMissionPanels(MissionSelectScreen screen) {
		// Go is disabled while the panels shrink.
		screen.goButton.setEnabledRecursive(false);
		// Stopping earlier actions means an animation still running from a previous selection no
		// longer acts on these panels.
		ActionRunner.getInstance().stopActions(screen.rightLock);
		ActionRunner.getInstance().stopActions(screen.missionInfo);
		screen.rightLock.setAlpha(20);
		screen.missionInfo.setAlpha(20);
		ScaleTo scaleto = new ScaleTo(0.2F, 0.0F);
		ScaleTo scaleto1 = new ScaleTo(0.2F, 0.0F);
		StageEnterAction actionrunnable = new StageEnterAction(screen);
		// The 0.2 s delay matches the two 0.2 s shrink actions, so StageEnterAction runs once both
		// panels have scaled to 0.
		Sequence sequence1 = new Sequence(new DelayAction(0.2F), actionrunnable);
		ActionRunner.getInstance().runAction(screen.missionInfo, sequence1);
		ActionRunner.getInstance().runAction(screen.rightLock, scaleto);
		ActionRunner.getInstance().runAction(screen.missionInfo, scaleto1);
	}

	// Fills the info panel with name, description, stars and rewards of the current mission
	static void showMissionInfo(MissionSelectScreen screen) {
		// Missions past the end of the name table keep the previous name and description.
		if (screen.currentMission < GameConfig.missionNames.length) {
			screen.missionNameText.setText(GameConfig.missionNames[screen.currentMission]);
			screen.missionDescText.setText(GameConfig.missionDescriptions[screen.currentMission]);
		}
		// The star value is a bitmask of earned stars. A value of 7 (binary 111) means all three
		// and shows the got stamp. Negative values, such as the -2 that switchMode treats as
		// locked, count as no stars.
		int stars = GameManager.getGameState().getStarAt(
				GameManager.getGameState().getMapIndex(), screen.currentMission);
		if (stars == 7) {
			screen.gotStamp.setVisible(true);
		} else {
			screen.gotStamp.setVisible(false);
		}
		if (stars < 0) {
			stars = 0;
		}
		// one bit per earned star
		for (int i = 0; i < 3; i++) {
			// Example: a value of 5 (binary 101) fills star 0, leaves star 1 empty and fills star
			// 2; each shift moves to the next bit.
			if (stars % 2 == 1) {
				screen.starIcons[i].setText("Common_star");
			} else {
				screen.starIcons[i].setText("Common_star_empty");
			}
			stars >>= 1;
			screen.starLabels[i].setText(GameConfig.getStarDescription(
					GameManager.getGameState().getMapIndex(), screen.currentMission, i));
		}
		// The task string holds rewards separated by '|', each written as type#id#count. For
		// example, 1#3#20 shows the icon for type 1, id 3 with x20, and a type of -1 hides that
		// slot.
		String[] rewards = GameManager.getGameState().getStageTask(
				GameManager.getGameState().getMapIndex(), screen.currentMission).split("\\|");
		for (int i = 0; i < rewards.length; i++) {
			String[] parts = rewards[i].split("#");
			// Entries without exactly three fields are skipped and keep whatever the slot showed
			// before; non-numeric fields make Integer.valueOf throw NumberFormatException.
			if (parts.length == 3) {
				int itemType = Integer.valueOf(parts[0]);
				int itemId = Integer.valueOf(parts[1]);
				int count = Integer.valueOf(parts[2]);
				if (itemType != -1) {
					screen.rewardIcons[i].setText(GameConfig.getItemIconName(itemType, itemId));
					screen.rewardCounts[i].setText("x" + count);
					screen.rewardIcons[i].setVisible(true);
				} else {
					screen.rewardIcons[i].setVisible(false);
				}
			}
		}
	}

	/**
	 * Does nothing if mode is already current. A mode whose mission 0 has star value -2 is checked
	 * against its unlock conditions; the first unmet one shows the hard-lock popup with that
	 * condition's hint and stops the switch. Otherwise the selector, the map index and every
	 * page's world index are updated, and the map moves to the stored stage index.
	 */
	protected final void switchMode(byte mode) { // 选择模式  MS_Mode_Select
		if (GameManager.getGameState().getMapIndex() == mode)
			return;
		if (GameManager.getGameState().getStarAt(mode, 0) == -2) {
			int[][] arrayOfInt = GameConfig.unlockConditions[mode][0];
			for (int i = 0; i < arrayOfInt.length; i++)
				if (!GameManager.getGameState().canUnlock(arrayOfInt[i][0],
						arrayOfInt[i][1])) {
					// Only modes 1 and 2 have a popup position; a locked mode 0 returns without
					// any feedback.
					if (mode == 1)
						this.hardLockBack.setPosition(200.0F, 420.0F);
					else if (mode == 2)
						this.hardLockBack.setPosition(330.0F, 420.0F);
					else
						return;
					this.hardLockText.setSize(15.0F, 20.0F);
					this.hardLockText.setText(GameConfig.getModeLockHint(mode, i));
					ActionRunner localActionRunner = ActionRunner
							.getInstance();
					TextNode localTextNode = this.hardLockBack;
					localActionRunner.stopActions(localTextNode);
					// The popup grows from 0.01 to full size over 0.2 s while moving by (+width/2,
					// -height/2). The 5 s ScaleTo to 0 then runs, and HideHardLockAction hides the
					// popup after it.
					this.hardLockBack.setScale(0.01F, 0.01F);
					this.hardLockBack.setAlpha(30);
					this.hardLockBack.setVisible(true);
					MoveBy localMoveBy = new MoveBy(0.2F, this.hardLockBack
							.getSize().width / 2.0F, -this.hardLockBack
							.getSize().height / 2.0F);
					ScaleTo localScaleBy = new ScaleTo(0.2F, 1.0F, 1.0F);
					ScaleTo localScaleTo = new ScaleTo(5.0F, 0.0F);
					HideHardLockAction hideAction = new HideHardLockAction(this);
					ActionRunner.getInstance().runAction(this.hardLockBack,
							localMoveBy);
					ActionRunner.getInstance().runAction(this.hardLockBack,
							localScaleBy);
					ActionRunner.getInstance().runAction(this.hardLockBack,
							new Sequence(localScaleTo, hideAction));

					return;
				}
		}
		alignSelector(mode);
		GameManager.getGameState().setMapIndex(mode);
		Iterator localIterator = this.modeScroller.items.iterator();
		while (localIterator.hasNext()) {
			Object localObject = localIterator.next();
			((StageWorldPage) localObject).setWorldIndex(mode);
		}
		moveToMission(GameManager.getGameState().getStageIndex());
	}

	/**
	 * Type 0 returns to the stored stage. Otherwise the value is taken from whichever of the
	 * mission's two conditions has this type. Type 1 encodes mode*100+mission, so 205 switches to
	 * mode 2 and moves to mission 5. Type 2 returns to the stored stage. Type 3 jumps to the mode
	 * and mission returned by findFirstIncomplete.
	 */
	protected final void onLockButton(int index) {
		if (lockModes[index] == 0) {
			moveToMission(GameManager.getGameState().getStageIndex());
			return;
		} else {
			int[][] arrayOfInt = GameConfig.unlockConditions[GameManager.getGameState()
					.getMapIndex()][this.currentMission];
			// j stays 0 if neither condition has this type, which for type 1 means mode 0, mission
			// 0.
			int j = 0;
			if (this.lockModes[index] == arrayOfInt[0][0])
				j = arrayOfInt[0][1];
			else if (this.lockModes[index] == arrayOfInt[1][0])
				j = arrayOfInt[1][1];
			if (this.lockModes[index] == 1) {
				// switchMode may stop at the hard-lock popup, but moveToMission still runs for the
				// computed mission.
				switchMode((byte) (j / 100));
				moveToMission(j % 100);
			} else if (this.lockModes[index] == 2)
				moveToMission(GameManager.getGameState().getStageIndex());
			else if (this.lockModes[index] == 3) {
				int[] arrayOfInt2 = GameManager.getGameState()
						.findFirstIncomplete();
				switchMode((byte) arrayOfInt2[0]);
				moveToMission(arrayOfInt2[1]);
			}
		}
	}

	@Override
	public final void onEvent(int id, Object args) {
		switch (id) {
		case 0:
			this.titleButton.startCoinAnimation();
			break;
		case 18:
			enterMission();
			break;
		case 12:
			this.titleButton.updateIndices();
			break;
		case 11:
			titleButton.refreshQuestRedPoint();
		}
	}

	/**
	 * Reverses the opening animation: shows the full background, slides the bottom bar down to y
	 * 485 and then runs UnlockFeatureAction, flattens the panel to 0.001 height over 0.18 s and
	 * slides go to x 805. Called from onShow and from TitleButton's back action.
	 */
	protected final void updateIndices() { 
		UnlockFeatureAction unlockFeatureAction = new UnlockFeatureAction(this);
		this.backgroundSprite.setVisible(true);
		Sequence sequence1 = new Sequence(new Translation(0.2F, 0.0F, 485.0F),
				unlockFeatureAction);
		ActionRunner.getInstance().runAction(this.bottomBar, sequence1);
		ActionRunner.getInstance().runAction(this.panel, new ScaleTo(0.18F, 1.0F, 0.001F));
		ActionRunner.getInstance().runAction(this.goButton,
				new Translation(0.2F, 805.0F, this.goButton.getY()));
		MusicManager.playSoundThrottled(51);
	}

	/**
	 * Splits both indices into page row and column, using mapPathPoints[0].length as the row
	 * width. For example, with width 10, old index 13 is row 1, column 3 and new index 7 is row 0,
	 * column 7. The difference between their path points goes to moveCrossBg on the old row's
	 * page. After 0.4 s, SelectMissionAction makes the new mission current.
	 */
	protected final void moveToMission(int mission) { // 自动滚动
		SelectMissionAction selectAction = new SelectMissionAction(this,mission);
		StageScrollView scroller = this.modeScroller;
		int oldIndex = this.currentMission;
		int oldCol = oldIndex % GameConfig.mapPathPoints[0].length;
		int oldRow = (oldIndex - oldCol) / GameConfig.mapPathPoints[0].length;
		int newCol = mission % GameConfig.mapPathPoints[0].length;
		int newRow = (mission - newCol) / GameConfig.mapPathPoints[0].length;
		float deltax = GameConfig.mapPathPoints[newRow][newCol][0] - GameConfig.mapPathPoints[oldRow][oldCol][0];
		float deltay = GameConfig.mapPathPoints[newRow][newCol][1] - GameConfig.mapPathPoints[oldRow][oldCol][1];
		StageWorldPage.moveCrossBg((StageWorldPage) scroller.items.get(oldRow), oldCol,
				deltax, deltay);
		StageScrollView scroll = this.modeScroller;
		Sequence e = new Sequence(new DelayAction(0.4F), selectAction);
		ActionRunner.getInstance().runAction(scroll, e);
	}

	@Override
	public final void onEnter() {
		super.onEnter();
	}

	@Override
	public final void onShow() {
		// Runs updateIndices only when isActive() reports true.
		if (isActive())
			updateIndices();
	}

	/**
	 * Fills the lock panel for currentMission. Bit 0 of i marks condition 0 as unmet (type nonzero
	 * and canUnlock false), and bit 1 does the same for condition 1. With both unmet (i = 3), each
	 * slot gets its own enabled button, hint and mode. With one unmet, setLockButton shows it (i =
	 * 1 picks entry 0, i = 2 picks entry 1); with none, it calls setLockButton(0, 0).
	 */
	protected final void refreshLocks() {
		if (currentMission < GameConfig.missionNames.length)
			lockText.setText(GameConfig.missionNames[currentMission]);

		int[][] arrayOfInt = GameConfig.unlockConditions[GameManager.getGameState()
				.getMapIndex()][this.currentMission];
		int i = 0;
		if ((arrayOfInt[0][0] != 0)
				&& (!GameManager.getGameState().canUnlock(arrayOfInt[0][0],
						arrayOfInt[0][1])))
			i++;
		if ((arrayOfInt[1][0] != 0)
				&& (!GameManager.getGameState().canUnlock(arrayOfInt[1][0],
						arrayOfInt[1][1])))
			i += 2;
		if (i == 3) {
			for (int j = 0; j < 2; j++) {
				this.lockButtons[j].setEnabledRecursive(true);
				this.lockButtons[j].setVisible(true);
				this.lockImages[j].setVisible(true);
				this.lockModes[j] = arrayOfInt[j][0];
				this.lockStars[j].setVisible(this.lockModes[j] == 3);
				this.lockTexts[j].setText(GameConfig.getUnlockHint(arrayOfInt[j][0],
						arrayOfInt[j][1]));
				if (this.lockModes[j] == 1)
					this.lockTexts[j].setFontSize(14.0F);
				else {
					this.lockTexts[j].setFontSize(20.0F);
				}
				if (this.lockModes[j] == 2) {
					this.lockButtons[j].setText("MS_Btn_GotoUnlock0");
					this.lockButtons[j]
							.setPressedText("MS_Btn_GotoUnlock0_pre");
				} else {
					this.lockButtons[j].setText("MS_Btn_GotoUnlock1");
					this.lockButtons[j]
							.setPressedText("MS_Btn_GotoUnlock1_pre");
				}
			}
		} else if ((i == 1) || (i == 2))
			setLockButton(arrayOfInt[(i - 1)][0], arrayOfInt[(i - 1)][1]);
		else
			setLockButton(0, 0);
	}

	/**
	 * Records the stage and focuses its card. After 0.5 s, one Spawn slides the info panel and go
	 * button to x 805, the bottom bar to y 485 and the title to y -50. EnterMissionAction then
	 * runs last.
	 */
	protected final void enterMission() {
		GameManager.getGameState().selectStage(this.currentMission);
		modeScroller.focusCard(currentMission); //修正当前选中的关卡的位置
		EnterMissionAction stage_enter = new EnterMissionAction(this);
		DelayAction delay = new DelayAction(0.5F);
		Spawn spawn = new Spawn();
		// 动画信息
		spawn.add(new Translation(0.2F, 805.0F, this.missionInfo.getY()), this.missionInfo);
		spawn.add(new Translation(0.2F, 0.0F, 485.0F), this.bottomBar);
		spawn.add(new Translation(0.2F, 805.0F, this.goButton.getY()), this.goButton);
		spawn.add(new Translation(0.2F, 0.0F, -50.0F), this.titleButton);
		Sequence seq = new Sequence(delay, spawn);
		seq.add(stage_enter);
		ActionRunner.getInstance().runAction(this, seq);
		MusicManager.playSoundThrottled(51);
	}

	@Override
	public final void onHide() {
		super.onHide();
		// Positions below rely on this size: x 805 lies at the right edge and y 485 at the bottom.
		this.setSize(805.0F, 485.0F);

		GameManager.getPlayerState().resetFlags();
		this.backgroundSprite = new TextNode("common_bg", 0.0F, 0.0F);
		this.backgroundSprite.setScaleX(1.5722656F, false);
		addChild(this.backgroundSprite);
		this.panel = new ScalableContainer(this);
		this.panel.disableClipping(false);
		this.panel.setSize(800.0F, 480.0F);
		this.panel.followChildren = false;
		addChild(this.panel);

		this.modeScroller = new StageScrollView(this, 805.0F, 482.0F, 2);
		this.modeScroller.setPosition(0.0F, 0.0F);
		this.modeScroller.setScrollEnabled(false);
		this.modeScroller.setEnabledRecursive(true);
		this.panel.addChild(this.modeScroller);
		// The panel starts at y 240, flattened to 0.001 height; the 0.3 s ScaleTo further down
		// opens it to full height.
		panel.setPosition(0.0F, 240.0F);
		panel.setScaleY(0.001F, false);

		// 标题部分MS_Title
		titleButton = new TitleButton(this, "MS_Title", 370.0F, 12.0F);
		addChild(titleButton);

		// Missions were loaded by GameProgress.load() at startup, before switchMode and the mission lookups below run.
		GameManager.getGameState().getMissionCount();

		// 小关卡信息  MS_Mission_Info
		this.missionInfo = new TextNode("MS_Mission_Info", 805.0F, 50.0F);
		addChild(this.missionInfo);
		this.missionNameText = new TextBlock("", new Point(15.0F, 20.0F),
				new Size(200.0F, 20.0F), 51);
		this.missionInfo.addChild(this.missionNameText);
		this.missionDescText = new TextBlock("", new Point(15.0F, 53.0F),
				new Size(250.0F, 14.0F), 51);
		this.missionDescText.setLineSpacing(240.0F, 20.0F);
		this.missionInfo.addChild(this.missionDescText);

		// Star rows sit 30 apart at y 117, 147 and 177, each with its description label as a
		// child.
		for (int i = 0; i < 3; i++) { // 小关卡信息
			this.starIcons[i] = new TextNode("Common_star_empty", 16.0F,
					i * 30 + 117);
			this.missionInfo.addChild(this.starIcons[i]);
			this.starLabels[i] = new TextBlock("", new Point(30.0F, 5.0F),
					new Size(220.0F, 15.0F), 4, 10, 0, 1);
			this.starLabels[i].setLineSpacing(220.0F, 12.0F);
			this.starIcons[i].addChild(this.starLabels[i]);
		}

		// Reward slots sit at x 30, 115 and 200.
		for (int i = 0; i < 3; i++) { // 小关卡信息
			this.rewardIcons[i] = new TextNode("", i % 3 * 85 + 30, 255.0F);
			this.missionInfo.addChild(this.rewardIcons[i]);
			this.rewardCounts[i] = new NumberSprite("base_num_", 0, 20.0F,
					58.0F, 12.0F);
			this.rewardCounts[i].setAlignment(1);
			this.rewardIcons[i].addChild(this.rewardCounts[i]);
		}
		this.gotStamp = new TextNode("MS_Com_Got", 128.0F, 206.0F); // 小关卡信息
		this.missionInfo.addChild(this.gotStamp);
			
		// Go按钮  MS_Btn_Go
		this.goButton = new StartStageButton(this, "MS_Btn_Go", 805.0F, 402.0F);
		this.goButton.setPressedText("MS_Btn_Go_pre");
		addChild(this.goButton);
		
		// A 135 by 48 container inside the go button holds the light that moves across it.
		SceneNode localSceneNode = new SceneNode();
		localSceneNode.setPosition(20.0F, 9.0F);
		localSceneNode.setSize(135.0F, 48.0F);
		localSceneNode.disableClipping(false);
		this.goButton.addChild(localSceneNode);
		this.goLight = new TextNode("MS_Btn_Go_Light", -42.0F, 0.0F);
		localSceneNode.addChild(this.goLight);
		// The light moves 219 units right over 1 s, ScrollBackAction runs, then a 1 s pause
		// follows; the sequence gets a repeat count of -1.
		MoveBy localMoveBy = new MoveBy(1.0F, 219.0F, 0.0F);
		ScrollBackAction localScrollBackAction = new ScrollBackAction(this);
		DelayAction localDelayAction = new DelayAction(1.0F);
		Sequence localSequence2 = new Sequence(localMoveBy,
				localScrollBackAction);
		localSequence2.add(localDelayAction);
		localSequence2.setRepeat(-1);
		ActionRunner.getInstance().runAction(this.goLight, localSequence2);

		this.rightLock = new TextNode("MS_Right_Lock", 805.0F, 50.0F);
		addChild(this.rightLock);
		this.lockText = new TextBlock("", new Point(15.0F, 20.0F), new Size(
				300.0F, 20.0F), 51);
		this.rightLock.addChild(this.lockText);
		
		// Both lock buttons start with GotoUnlock1 images; refreshLocks and setLockButton swap
		// them according to the condition type.
		this.lockButtons[0] = new ModeTabButtonOne(this, "MS_Btn_GotoUnlock1",
				65.0F, 57.0F);
		this.lockButtons[0].setPressedText("MS_Btn_GotoUnlock1_pre");
		this.lockButtons[1] = new ModeTabButtonTwo(this, "MS_Btn_GotoUnlock1",
				65.0F, 57.0F);
		this.lockButtons[1].setPressedText("MS_Btn_GotoUnlock1_pre");

		// Lock slots sit at y 170 and 297; each holds a lock image with its star and hint, plus
		// its button with a backing image.
		for (int i = 0; i < 2; i++) {
			this.lockBacks[i] = new TextNode("MS_Lock_Back" + i, 13.0F, i * 127+170);
			this.rightLock.addChild(this.lockBacks[i]);
			this.lockStars[i] = new TextNode("Common_star", 26.0F, 2.0F);
			this.lockImages[i] = new TextNode("MS_Img_Lock", 40.0F, 17.0F);
			this.lockTexts[i] = new TextBlock("", new Point(57.0F, 5.0F),
					new Size(150.0F, 20.0F), 39);
			this.lockTexts[i].setAlignment(0, 1);
			this.lockTexts[i].setLineSpacing(200.0F, 16.0F);
			this.lockBacks[i].addChild(this.lockImages[i]);
			this.lockImages[i].addChild(this.lockStars[i]);
			this.lockImages[i].addChild(this.lockTexts[i]);
			this.lockBacks[i].addChild(this.lockButtons[i]);
			this.lockButtons[i]
					.addChild(new TextNode("MS_Lock_BtnBack", -73.0F, -5.0F));
		}

		// The hard-lock popup stays hidden until switchMode positions and animates it.
		this.hardLockBack = new TextNode("MS_Lock_Back1", 0.0F, 0.0F);
		addChild(this.hardLockBack);
		this.hardLockBack.setVisible(false);
		this.hardLockText = new TextBlock("", new Point(15.0F, 20.0F),
				new Size(230.0F, 80.0F), 4, 20, 1, 1);
		this.hardLockText.setLineSpacing(210.0F, 25.0F);
		this.hardLockBack.addChild(this.hardLockText);
		this.bottomBar = new TextNode("MS_Bottom", 0.0F, 485.0F);
		addChild(this.bottomBar);
		this.modeSelect = new TextNode("MS_Mode_Select", 2.0F, 2.0F); // 模式框MS_Mode_Select
		this.bottomBar.addChild(this.modeSelect);
		
		// Tab order matches map indices 0, 1 and 2, which alignSelector and switchMode index by.
		this.modeButtons[0] = new ModeEasyButton(this, "MS_Mode_Easy", 8.0F,
				6.0F);
		this.modeButtons[1] = new ModeNormalButton(this, "MS_Mode_Hard", 147.0F,
				6.0F);
		this.modeButtons[2] = new ModeHardButton(this, "MS_Mode_NM", 287.0F,
				6.0F);
		this.bottomBar.addChild(this.modeButtons[0]);
		this.bottomBar.addChild(this.modeButtons[1]);
		this.bottomBar.addChild(this.modeButtons[2]);
		
		// A mode whose mission 0 star value is -2 gets locked tab art; switchMode uses the same
		// test.
		if (GameManager.getInstance().gameState.getStarAt(1, 0) == -2) {
			this.modeButtons[1].setText("MS_Mode_Hard_Lock");
		}
		if (GameManager.getInstance().gameState.getStarAt(2, 0) == -2) {
			this.modeButtons[2].setText("MS_Mode_NM_Lock");
		}
		// Aligned here because the switchMode call below returns early when the mode equals the
		// current map index.
		alignSelector(GameManager.getGameState().getMapIndex());

		this.starCountBack = new TextNode("MS_StarCount_Back", 100.0F, 50.0F);
		addChild(this.starCountBack);
		this.starCountButton = new StarCountButton(this, "MS_Btn_StarCount", -100.0F, 0.0F);
		this.starCountButton.setPressedText("MS_Btn_StarCount_pre");
		this.starCountBack.addChild(this.starCountButton);
		this.starCountBack.addChild(new TextNode("Common_star", 15.0F, 5.0F));
		this.starCountBack
				.addChild(new TextNode("Common_star", 100.0F, 5.0F));
		this.starCountLabels[0] = new NumberSprite("base_num_",
				"x"
						+ GameManager.getGameState().countStars(), 35.0F, 9.0F, 13.0F);
		// Star maximum is three per mission for each of the three modes; for example, 20 mission
		// names give x180.
		this.starCountLabels[1] = new NumberSprite("base_num_",
				"x"+GameConfig.missionNames.length*3*3, 120.0F, 9.0F, 13.0F);
		this.starCountBack.addChild(this.starCountLabels[0]);
		this.starCountBack.addChild(this.starCountLabels[1]);
		// Pages must exist before switchMode and focusCard read modeScroller.items.
		this.modeScroller.buildPages();
		switchMode(GameManager.getGameState().getMapIndex());
		// Coming from scene id 3 reopens the stored stage index; otherwise getMaxStage picks the
		// mission.
		if (GameConfig.previousSceneId == 3)
			this.currentMission = GameManager.getGameState().getStageIndex();
		else
			this.currentMission = GameManager.getGameState().getMaxStage();
		this.modeScroller.focusCard(this.currentMission);
		ResetBackgroundAction reset_bg = new ResetBackgroundAction(this);
		TextNode localTextNode1 = this.bottomBar;
		// Opening animation: over 0.4 s the bottom bar moves from 485 to 416 and go moves from 805
		// to 609. The panel opens over 0.3 s, then ResetBackgroundAction hides the background and
		// moves to currentMission.
		Translation localDelayAction1 = new Translation(0.4F, 0.0F, 416.0F);
		ActionRunner.getInstance().runAction(localTextNode1, localDelayAction1);
		ActionRunner.getInstance().runAction(this.goButton,
				new Translation(0.4F, 609.0F, this.goButton.getY()));
		ScaleTo localScaleBy = new ScaleTo(0.3F, 1.0F, 1.0F);
		Sequence localSequence1 = new Sequence(localScaleBy, reset_bg);
		ActionRunner.getInstance().runAction(this.panel, localSequence1);
		MusicManager.playSoundThrottled(51);

		Prefs localPrefs = GameManager.getInstance().prefs;
		// At most one dialog opens. The first branch needs preference 310 still true, selectedMode
		// 7 or 8, map 0 and a max stage above 2. It shows ChaoZhiDialog if preference 52 is false
		// and showTips is set, otherwise RichBuyDialog if showKillFeed is set. It clears 310 only
		// when one of them is shown. Failing that branch, claimable missions open StarCountDialog;
		// otherwise a rare daily quest with guide step 2 enabled opens SvrQuestDialog.
		if ((Prefs.getBoolean("310", true))
				&& ((GameConfig.selectedMode == 8) || (GameConfig.selectedMode == 7))
				&& (GameManager.getGameState().getMapIndex() == 0)
				&& (GameManager.getGameState().getMaxStage() > 2)) {
			Prefs localPrefs1 = GameManager.getInstance().prefs;
			if ((!Prefs.getBoolean("52", false)) && (GameConfig.showTips)) {
				ChaoZhiDialog.getInstance().show();

				Prefs localPrefs2 = GameManager.getInstance().prefs;
				Prefs.putBoolean("310", false);
			} else if (GameConfig.showKillFeed) {
				RichBuyDialog.getInstance().show();

				Prefs localPrefs2 = GameManager.getInstance().prefs;
				Prefs.putBoolean("310", false);
			}
		} else if (GameManager.getGameState().hasClaimableMission()) {
			StarCountDialog.getInstance().show();
		} else if ((DailyQuestManager.getInstance().isEnabled())
				&& (DailyQuestManager.getInstance().isCurrentRare())
				&& (GuideController.getInstance().isStepEnabled(2))) {
			SvrQuestDialog.getInstance().show();
		}
	}
}
