/*
 * Runs a scripted tutorial layer on top of the game's scenes and keeps two progress tables in
 * preferences. stateTable pairs each guide id with a state, where 0 marks the entry as done.
 * targetTable holds per-enemy rows whose value decides whether hitting that enemy opens a
 * close-up. The singleton's constructor reads both tables from the keys "300" and "301", and
 * saveConfig writes them back before the layer pauses on the shown exit paths. registerSlot picks
 * a setup by GameConfig.currentSceneId, while runStep shows one battle walkthrough stage per call
 * according to the step field.
 */
package com.jallatro.ui.dialog;

import android.util.Log;

import com.threed.jpct.SimpleVector;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Rect2;
import app.scene.SceneManager;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.touch.TouchDispatcher;
import com.jallatro.ai.Actor;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.battle.CutsceneCamera;
import com.jallatro.battle.camera.CameraBase;
import com.jallatro.gameplay.GunLevels;
import com.jallatro.main.GameManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.stage.BattleScene;

public final class GuideController extends LayerNode {
	/**
	 * Created lazily by getInstance; nothing shown ever clears it, so the layer and both tables
	 * are built only once.
	 */
	private static GuideController instance = null;

	/**
	 * Ids of the guide entries tracked in stateTable. registerSlot and finish look them up by
	 * GameConfig.currentSceneId, and 2 and 14 are also used directly.
	 */
	public static final int[] stepIds = { 3, 16, 4, 2, 7, 5, 14 };
	public TextNode blackMask = null;
	public TextNode guideHand = null;
	public TextNode secondGuideHand = null;
	public TextBlock tipLabel = null;
	public GuideTalkPanel dialog = null;
	public Button2 greyLayer = null;
	private Button2 aimRect = null;
	Button2 actionButton = null;
	/**
	 * Walkthrough stage that runStep displays. runStep raises it only in case 3, so every other
	 * stage waits for another caller to raise it and call runStep again.
	 */
	int step = 0;
	/**
	 * Rows of {guide id, state}. The state starts at 1 and becomes 0 when the entry is finished,
	 * and registerSlot and isStepEnabled read it back.
	 */
	int[][] stateTable = null;
	/**
	 * Rows of five ints taken from GameConfig.soldierTypeStats: column 0 is the type code, 1 an
	 * index into GameConfig.soldierTypeInfo whose first field is matched against model names, 2
	 * the value, 3 the stage index and 4 the map index.
	 */
	int[][] targetTable = null;
	/**
	 * Depths of the battle background and the player, saved when runStep lifts them to this
	 * layer's slot in steps 3 and 5 and restored in step 7.
	 */
	private int savedPrimary = 0;
	private int savedSecondary = 0;
	NumberSprite moneyCounter = null;
	/**
	 * Actor passed to onTargetHit. startCloseUp dereferences it, so it must be set before that
	 * call.
	 */
	Actor hitTarget = null;
	public boolean closeUp = false;

	/**
	 * Fills stateTable with every id in stepIds at state 1, then overlays the saved states. For
	 * example, "3#0#]-[16#1#" splits on "]-[" into "3#0#" and "16#1#", giving id 3 state 0 and id
	 * 16 state 1. Ids that are not in stepIds are ignored. A parse error stops the loop but keeps
	 * the rows already applied, because they are written straight into stateTable.
	 */
	private GuideController() {
		super(103);
		this.step = 0;
		stateTable = new int[stepIds.length][2];
		for (int i = 0; i < stepIds.length; ++i) {
			stateTable[i][0] = stepIds[i];
			stateTable[i][1] = 1;
		}
		EmptyHolder holder = GameManager.getInstance().prefs;
		String sGuide = Prefs.getString("300", "");
		if (!sGuide.equals("")) {
			// The split limit caps the piece count at stepIds.length, so any extra text stays
			// inside the last piece.
			String[] ss = sGuide.split("\\]-\\[", stepIds.length);
			if (ss.length <= stepIds.length) {
				try {
					for (int i = 0; i < ss.length; ++i) {
						String[] strs = ss[i].split("#");
						int id = Integer.parseInt(strs[0]);
						int state = Integer.parseInt(strs[1]);
						if (this.stateTable != null) {
							for (int j = 0; j < stateTable.length; ++j) {
								if (id == stateTable[j][0]) {
									stateTable[j][1] = state;
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Starts from the config values; only column 2 is later replaced with saved data.
		this.targetTable = new int[GameConfig.soldierTypeStats.length][GameConfig.soldierTypeStats[0].length];
		for (int i = 0; i < GameConfig.soldierTypeStats.length; i++) {
			targetTable[i][0] = GameConfig.soldierTypeStats[i][0];
			targetTable[i][1] = GameConfig.soldierTypeStats[i][1];
			targetTable[i][2] = GameConfig.soldierTypeStats[i][2];
			targetTable[i][3] = GameConfig.soldierTypeStats[i][3];
			targetTable[i][4] = GameConfig.soldierTypeStats[i][4];
		}
		EmptyHolder holder1 = GameManager.getInstance().prefs;
		String sbind = Prefs.getString("301", "");
		if (!sbind.equals("")) {
			// The saved "301" string has the same shape as "300": rows joined by "]-[", each
			// holding five '#'-terminated ints written by saveConfig.
			String[] ss = sbind.split("\\]-\\[", GameConfig.soldierTypeStats.length);
			int[][] newValueTable = new int[GameConfig.soldierTypeStats.length][GameConfig.soldierTypeStats[0].length];
			// Only the first min(saved rows, config rows) rows are parsed. The remaining rows of
			// newValueTable stay all zero and still go through the matching below.
			int length = (ss.length > GameConfig.soldierTypeStats.length) ? GameConfig.soldierTypeStats.length : ss.length;
			try {
				for (int i = 0; i < length; i++) {
					String[] strs = ss[i].split("#");
					newValueTable[i][0] = Integer.parseInt(strs[0]);
					newValueTable[i][1] = Integer.parseInt(strs[1]);
					newValueTable[i][2] = Integer.parseInt(strs[2]);
					newValueTable[i][3] = Integer.parseInt(strs[3]);
					newValueTable[i][4] = Integer.parseInt(strs[4]);
				}
			} catch (Exception e) {
				// A malformed saved row drops all saved values, and targetTable keeps the config
				// values, because nothing has been copied into it yet.
				e.printStackTrace();
				return;
			}
			// When saved row k has the same keys (columns 0, 1, 3 and 4) as config row k, its
			// value is copied in place. Otherwise the saved value is moved to the first config row
			// matching the saved type, info name, stage and mode, and it is lost if no row
			// matches.
			for (int k = 0; k < this.targetTable.length; k++) {
				if (((this.targetTable[k][0] != newValueTable[k][0]) || (this.targetTable[k][1] != newValueTable[k][1])
						|| (this.targetTable[k][3] != newValueTable[k][3]) || (this.targetTable[k][4] != newValueTable[k][4]))) {
					int currKillNum = newValueTable[k][2];
					int destIndex = findIndex(newValueTable[k][0], GameConfig.soldierTypeInfo[newValueTable[k][1]][0],
							newValueTable[k][3], newValueTable[k][4], targetTable);

					if ((destIndex >= 0) && (destIndex < this.targetTable.length)) {
						targetTable[destIndex][2] = currKillNum;
					}

				} else {
					this.targetTable[k][2] = newValueTable[k][2];
				}
			}
		}
	}

	/**
	 * Returns column 2 of the first row that findIndex matches, or 0 when no row matches, so a
	 * missing row and a zero value look the same to the caller.
	 */
	public static int getValue(int type, String name, int stage, int modetype, int[][] table) {
		int value = 0;
		int n = findIndex(type, name, stage, modetype, table);
		if (n >= 0 && n < table.length) {
			value = table[n][2];
		}
		return value;
	}

	/**
	 * Linear search on column 0 that returns column 1 of the first match, or 0 when the id is
	 * absent.
	 */
	public static int getState(int type, int[][] table) {
		int state = 0;

		for (int i = 0; i < table.length; i++) {
			if (type == table[i][0]) {
				state = table[i][1];
				break;
			}
		}
		return state;
	}

	public static GuideController getInstance() {
		if (instance == null) {
			instance = new GuideController();
		}
		return instance;
	}

	/**
	 * Unlike findIndex, it keeps scanning and writes the value into every matching row. Names are
	 * matched with contains, so a model name "soldier_a2" matches a row whose info name is
	 * "soldier_a".
	 */
	public static void setValue(int type, String name, int value, int stage, int modetype, int[][] table) {

		for (int j = 0; j < table.length; j++) {

			if (type == table[j][0] && name.contains(GameConfig.soldierTypeInfo[table[j][1]][0]) && stage == table[j][3]
					&& modetype == table[j][4]) {

				table[j][2] = value;
			}
		}

	}

	// Opens the arrival talk and the drag hint over the battle screen.
	static void showArrivalTalk(GuideController guide) {
		// Player input stays off until runStep reaches step 7 or its default case.
		GameManager.getPlayerState().setInputEnabled(false);
		guide.dialog = new GuideTalkPanel(guide, 1, "\u57fa\u5730\uff0c\u6211\u5df2\u7ecf\u5230\u8fbe\u6307\u5b9a\u4f4d\u7f6e\u3002");
		guide.addChild(guide.dialog);
		// The grey button sits at this layer's slot and has a hit area covering the whole 800 by
		// 480 screen, behind the talk panel.
		guide.greyLayer = new CounterButton(guide, "grey", 0.0F, 0.0F);
		guide.greyLayer.setPriority(guide.slot);
		guide.greyLayer.setHitArea(new Rect2(800.0F, 480.0F));
		guide.addChild(guide.greyLayer);
		guide.actionButton = new TickButton(guide, "guide_rect", 56.0F, 79.0F);
		guide.actionButton.setPriority(guide.slot);
		guide.addChild(guide.actionButton);
		// The drag button starts hidden and disabled; runStep step 2 shows and enables it.
		guide.actionButton.setVisible(false);
		guide.actionButton.setEnabledRecursive(false);
		guide.actionButton.setSticky(true);
		guide.actionButton.addChild(new TextNode("guide_tip_move", 26.0F, 15.0F));
		guide.guideHand = new TextNode("guide_hand", 195.0F, 119.0F);
		guide.actionButton.addChild(guide.guideHand);
		// Moves the hand 169 units left over one second, then runs CameraResetTask; the sequence
		// repeats with a count of -1.
		Sequence moveHand = new Sequence(new MoveBy(1.0F, -169.0F, 0.0F), new CameraResetTask(guide));
		moveHand.setRepeat(-1);
		TextNode hand = guide.guideHand;
		ActionRunner.getInstance().runAction(hand, moveHand);
		// Runs the current step, which is 0 on a fresh instance.
		guide.runStep();
	}

	/**
	 * Sets column 1 of the first row whose column 0 equals id; an absent id changes nothing.
	 */
	static void setState(GuideController guide, int id, int[][] table, int state) {
		for (int i = 0; i < table.length; i++) {
			if (id == table[i][0]) {
				table[i][1] = state;
				break;
			}
		}
	}

	// Shrinks the node, then grows it back while moving it to (x, y).
	static void flyToTarget(GuideController guide, SceneNode node, float duration, float x, float y) {
		// The original scale is captured before alignTo runs, so ScaleTo can grow the node back to
		// it and ShowAnimTask receives it.
		float scaleX = node.getScaleX();
		float scaleY = node.getScaleY();
		node.alignTo(scaleX * 0.1F, 0.1F * scaleY, 1, 1);
		Sequence fly = new Sequence();
		fly.add(new ScaleTo(duration / 3.0F, scaleX, scaleY));
		// The offset is computed when this method is called, so x and y act as an absolute
		// destination. The move starts only after the scale step, because Sequence runs its
		// actions in order.
		fly.add(new MoveBy(duration, x - node.getX(), y - node.getY()));
		fly.add(new ShowAnimTask(guide, scaleX, scaleY, node));
		ActionRunner.getInstance().runAction(node, fly);
	}

	/**
	 * Returns the first row whose type, stage and mode equal the arguments and whose
	 * soldierTypeInfo name is contained in name, or -1 when none matches.
	 */
	private static int findIndex(int type, String name, int stage, int modetype, int[][] table) {

		int n = -1;
		boolean isFound = false;

		// 由ids查找对应index
		for (int i = 0; i < table.length; i++) {
			if (type == table[i][0] && name.contains(GameConfig.soldierTypeInfo[table[i][1]][0]) && stage == table[i][3]
					&& modetype == table[i][4]) {

				isFound = true;
				n = i;
				break;
			}
		}
		if (!isFound) {
			n = -1;
		}
		return n;
	}

	/**
	 * Adds a full-screen black node. The priority argument is passed to setX, and callers call
	 * setX(0) on it before animating it.
	 */
	private void addBlackMask(int priority) {
		blackMask = new TextNode("black", 0.0F, 0.0F);
		blackMask.setPosition(405.0F, 250.0F);
		blackMask.setSize(800.0F, 480.0F);
		blackMask.setX(priority);
		addChild(blackMask);
	}

	/**
	 * Writes both tables as text with each value followed by '#' and rows joined by "]-["; row
	 * {1,2,3,4,5} becomes "1#2#3#4#5#". The constructor's split on '#' drops the trailing empty
	 * piece, so this format reads back correctly.
	 */
	final void saveConfig() {
		String content = "";
		for (int i = 0; i < targetTable.length; i++) {
			for (int j = 0; j < targetTable[i].length; j++) {
				content += targetTable[i][j];
				if (j != targetTable[i].length) {
					content += "#";
				}
			}
			if (i != targetTable.length - 1) {
				content = content + "]-[";
			}
		}
		EmptyHolder holder = GameManager.getInstance().prefs;
		Prefs.putString("301", content);

		content = "";
		for (int k = 0; k < stateTable.length; k++) {

			for (int m = 0; m < stateTable[k].length; m++) {
				content = content + stateTable[k][m];
				content += "#";
			}
			if (k != stateTable.length - 1) {
				content = content + "]-[";
			}
		}

		EmptyHolder holder1 = GameManager.getInstance().prefs;
		Prefs.putString("300", content);
	}


	/**
	 * Each case sets up the visuals for one walkthrough stage and returns. Case 3 alone increments
	 * step and calls itself, so step 4 runs at once. Any step above 12 ends the guide.
	 */
	final void runStep() {
		Sequence seq = null;
		BattleScene battle = null;
		switch (this.step) {
		case 0: {
			this.dialog.showTalk(1, "\u57fa\u5730\uff0c\u6211\u5df2\u7ecf\u5230\u8fbe\u6307\u5b9a\u4f4d\u7f6e\u3002");
			break;
		}
		case 1: {
			this.dialog.showTalk(0, "\u6536\u5230\uff0c\u536b\u661f\u663e\u793a\uff0c\u76ee\u6807\u4e4b\u4e00 \u5df2\u7ecf\u51fa\u73b0");
			break;
		}
		case 2: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_TalkBegin", "", "0", "");
			this.greyLayer.setEnabledRecursive(false);
			this.greyLayer.setVisible(false);
			this.actionButton.setEnabledRecursive(true);
			this.actionButton.setVisible(true);
			this.dialog.setVisible(false);
			break;
		}
		case 3: {
			// When the battle scene is absent, the guide saves and pauses, but the rest of this
			// case still runs.
			battle = (BattleScene)SceneManager.getInstance().getScene(2);
			if (battle == null) {
				this.saveConfig();
				super.pause();
			} else {
				// Keeps the background's depth so that step 7 can restore it after the background
				// is lifted to this layer's slot.
				this.savedPrimary = battle.getBackground().getDepth();
				battle.getBackground().setPriority(this.slot);
			}
			this.actionButton.setVisible(false);
			this.actionButton.setEnabledRecursive(false);
			// tipLabel is created hidden here and reused by steps 4 through 10.
			this.tipLabel = new TextBlock("\u7784\u51c6\u76ee\u6807", new Point(0.0f, 100.0f), new Size(800.0f, 20.0f), 53, 1);
			this.tipLabel.setVisible(false);
			this.addChild(this.tipLabel);
			++this.step;
			this.runStep();
			break;
		}
		case 4: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_Move", "", "0", "");
			this.tipLabel.setVisible(true);
			this.tipLabel.setText("\u6253\u5f00\u7784\u51c6\u955c\uff0c\u7784\u51c6\u654c\u4eba");
			// The drag button is removed before the fire button replaces it, so only one
			// actionButton stays attached.
			this.actionButton.removeFromParent();
			this.actionButton = new ShopButton(this, "Game_Btn_Fire", 672.0f, 352.0f);
			this.actionButton.setPressedText("Game_Btn_Fire_pre");
			this.actionButton.setPriority(this.slot);
			this.actionButton.setSticky(true);
			this.actionButton.setEnabledRecursive(true);
			this.addChild(this.actionButton);
			this.guideHand = new TextNode("guide_hand", 780.0f, 393.0f);
			this.guideHand.setPosition(-0.73f, 0.73f);
			this.addChild(this.guideHand);
			// Scales the hand to (-0.6, 0.6) over 0.7 seconds, then runs CameraTiltTask, and
			// repeats.
			Sequence k1 = new Sequence(new ScaleTo(0.7f, -0.6f, 0.6f), new CameraTiltTask(this));
			k1.setRepeat(-1);
			TextNode hand = this.guideHand;
			ActionRunner.getInstance().runAction(hand, k1);
			break;
		}
		case 5: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_Aim", "", "0", "");
			this.actionButton.setEnabledRecursive(false);
			this.guideHand.setVisible(false);
			this.tipLabel.setVisible(false);
			battle = (BattleScene)SceneManager.getInstance().getScene(2);
			if (battle == null) {
				this.saveConfig();
				super.pause();
			} else {
				// Saves the player's depth before lifting the player to this layer's slot; step 7
				// restores it.
				this.savedSecondary = battle.player.getDepth();
				battle.player.setPriority(this.slot);
			}
			// aimRect's 100 by 290 hit area is the strip where the sliding hand below moves 200
			// units down each second.
			this.aimRect = new NextButton(this, "guide_rect", 647.0f, 28.0f);
			this.aimRect.setPosition(0.32f, 0.94f);
			this.aimRect.setHitArea(new Rect2(100.0f, 290.0f));
			this.aimRect.setSticky(true);
			this.aimRect.setPriority(this.slot);
			this.addChild(this.aimRect);
			this.aimRect.addChild(new TextBlock("\u4e0a\u4e0b\u6ed1\u52a8\u6539\u53d8\u51c6\u955c\u500d\u6570", new Point(111.0f, 42.0f), new Size(30.0f, 18.0f), 53));
			this.secondGuideHand = new TextNode("guide_hand", 758.0f, 112.0f);
			this.secondGuideHand.setPosition(-0.73f, 0.73f);
			this.addChild(this.secondGuideHand);
			Sequence k1 = new Sequence(new MoveBy(1.0f, 0.0f, 200.0f), new HudShowTask(this));
			k1.setRepeat(-1);
			TextNode hand2 = this.secondGuideHand;
			ActionRunner.getInstance().runAction(hand2, k1);
			break;
		}
		case 6: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_Scale", "", "0", "");
			this.tipLabel.setText("\u70b9\u51fb\u5f00\u706b\uff0c\u6d88\u706d\u76ee\u6807");
			this.tipLabel.setVisible(true);
			this.aimRect.setVisible(false);
			this.aimRect.setEnabledRecursive(false);
			this.aimRect.removeFromParent();
			this.secondGuideHand.removeFromParent();
			this.guideHand.setVisible(true);
			this.actionButton.setEnabledRecursive(true);
			this.actionButton.setVisible(true);
			break;
		}
		case 7: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_Fire", "", "0", "");
			this.actionButton.setVisible(false);
			this.actionButton.setEnabledRecursive(false);
			battle = (BattleScene)SceneManager.getInstance().getScene(2);
			if (battle == null) {
				this.saveConfig();
				super.pause();
			} else {
				// Restores the depths saved in steps 3 and 5.
				battle.getBackground().setPriority(this.savedPrimary);
				battle.player.setPriority(this.savedSecondary);
			}
			this.guideHand.setVisible(false);
			this.tipLabel.setVisible(false);
			// Input is re-enabled at once. EnableInputTask runs after 1 second and AimHintTask
			// after 1.5 seconds, both queued on this layer.
			GameManager.getPlayerState().setInputEnabled(true);
			seq = new Sequence(new DelayAction(1.0f), new EnableInputTask(this));
			ActionRunner.getInstance().runAction(this, seq);
			Sequence k = new Sequence(new DelayAction(1.5f), new AimHintTask(this));
			ActionRunner.getInstance().runAction(this, k);
			break;
		}
		case 8: {
			this.dialog.setVisible(false);
			this.greyLayer.setEnabledRecursive(false);
			this.actionButton.removeFromParent();
			// The fire button is swapped for the pause button. The hand is recreated over the
			// pause button with the same looping scale animation.
			this.actionButton = new StartGameButton(this, "Game_Btn_Pause", 0.0f, 0.0f);
			this.actionButton.setPressedText("Game_Btn_Pause_pre");
			this.actionButton.setPriority(this.slot);
			this.addChild(this.actionButton);
			this.guideHand.removeFromParent();
			this.guideHand = new TextNode("guide_hand", 74.0f, 31.0f);
			this.guideHand.setPosition(-0.73f, 0.73f);
			this.guideHand.setVisible(true);
			this.addChild(this.guideHand);
			Sequence k1 = new Sequence(new ScaleTo(0.7f, -0.6f, 0.6f), new CameraResetTask2(this));
			k1.setRepeat(-1);
			TextNode hand = this.guideHand;
			ActionRunner.getInstance().runAction(hand, k1);
			this.tipLabel.setText("\u70b9\u51fb\u6253\u5f00\u6682\u505c\u754c\u9762");
			this.tipLabel.setVisible(true);
			break;
		}
		case 9: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_Pause", "", "0", "");
			// Raises the pause screen's slider to the dispatcher's maximum depth so it sits above
			// the other touch targets.
			int zOrder = TouchDispatcher.getInstance().getMaxDepth();
			PauseScreen.getInstance().stickSlider.setPriority(zOrder);
			PauseScreen.getInstance().stickSlider.setEnabledRecursive(true);
			PauseScreen.getInstance().stickSlider.setSticky(true);
			this.tipLabel.setVisible(false);
			this.actionButton.removeFromParent();
			this.actionButton = new GuardButton(this, "guide_rect", 114.0f, 280.0f);
			this.actionButton.setPosition(1.78f, 0.21f);
			this.actionButton.setHitArea(new Rect2(550.0f, 70.0f));
			this.actionButton.setPriority(this.slot);
			this.addChild(this.actionButton);
			this.guideHand.removeFromParent();
			this.guideHand = new TextNode("guide_hand", 380.0f, 306.0f);
			this.guideHand.alignTo(-0.01f, 0.01f, 1, 1);
			this.addChild(this.guideHand);
			TextNode hand = this.guideHand;
			FlipAnimation tween = new FlipAnimation(this, new ScaleTo(0.3f, new Point(-0.73f, 0.73f), 1, 1), new MoveBy(0.8f, -84.5f, 0.0f));
			ActionRunner.getInstance().runAction(hand, tween);
			Button2 backbutton = PauseScreen.getInstance().backButton;
			// Grey nodes sized to backButton and continueButton are added as their children to
			// cover them. secondGuideHand is reused to hold the cover on continueButton.
			SceneNode grey1 = new TextNode("grey", 0.0f, 0.0f);
			Size s = backbutton.getSize();
			grey1.setSize(s.width, s.height);
			backbutton.addChild(grey1);
			Button2 continueButton = PauseScreen.getInstance().continueButton;
			this.secondGuideHand.removeFromParent();
			this.secondGuideHand = new TextNode("grey", 0.0f, 0.0f);
			TextNode grey2 = this.secondGuideHand;
			Size s1 = continueButton.getSize();
			grey2.setSize(s1.width, s1.height);
			this.secondGuideHand.setVisible(true);
			continueButton.addChild(this.secondGuideHand);
			break;
		}
		case 10: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game_Continue", "", "0", "");
			this.guideHand.setVisible(false);
			// Stops the hand's action as well as hiding it.
			ActionRunner.getInstance().stopActions(this.guideHand);
			this.actionButton.setEnabledRecursive(false);
			this.actionButton.setVisible(false);
			this.actionButton.setVisible(false);
			this.actionButton.setEnabledRecursive(false);
			this.tipLabel.setVisible(false);
			this.dialog.showTalk(0, "\u6709\u591a\u4e2a\u654c\u4eba\u5f80\u4f60\u7684\u4f4d\u7f6e\u8fc7\u53bb\u4e86\u3002\u8bf7\u5c0f\u5fc3\uff01");
			this.dialog.setVisible(true);
			this.greyLayer.setEnabledRecursive(true);
			break;
		}
		case 11: {
			this.dialog.showTalk(1, "\u4e8b\u60c5\u53d8\u5f97\u66f4\u7b80\u5355\u4e86\u3002");
			break;
		}
		case 12: {
			AnalyticsTracker.reportEvent("Event_Guard", "Guard_Game", "", "0", "");
			// Marks the entry for the current scene id as done in memory; it is written out at the
			// next saveConfig, such as the default case.
			int weapontype = GameConfig.currentSceneId;
			int[][] stateTable2 = this.stateTable;
			int j = 0;
			while (j < stateTable2.length) {
				if (weapontype == stateTable2[j][0]) {
					stateTable2[j][1] = 0;
					break;
				}
				++j;
			}
			break;
		}
		default: {
			// Ends the guide: saves progress, pauses the layer and gives input back to the player.
			this.saveConfig();
			super.pause();
			GameManager.getPlayerState().setInputEnabled(true);
			break;
		}
		}
	}

	/**
	 * Needs hitTarget and the battle scene to be set. Turns off player input and disables the
	 * battle scene. Boss models get the battle scene's intro built into a new child node. Other
	 * models get a caption "name: text" from soldierTypeInfo for the matched targetTable row, or
	 * an empty caption when no row matches.
	 */
	final void startCloseUp() {
		GameManager.getPlayerState().setInputEnabled(false);
		this.closeUp = true;

		BattleScene currentGame = (BattleScene) SceneManager.getInstance().getScene(2);
		currentGame.setEnabledRecursive(false);

		if (GameConfig.isBossName(this.hitTarget.data.getModelName())) {
			SceneNode bNode = new SceneNode();
			addChild(bNode);
			currentGame.buildBossIntro(bNode);
		} else {
			this.guideHand = new TextNode("grey", 0.0F, 100.0F);
			this.guideHand.setPosition(400.0F, 20.0F);
			addChild(this.guideHand);
			int index = findIndex(this.hitTarget.data.getTypeCode(), this.hitTarget.data.getModelName(), GameManager.getGameState().getStageIndex(),
					GameManager.getGameState().getMapIndex(), targetTable);
			String s = "";
			if (index >= 0 && index < GameConfig.soldierTypeInfo.length) {
				s = GameConfig.soldierTypeInfo[targetTable[index][1]][0] + ": "
						+ GameConfig.soldierTypeInfo[targetTable[index][1]][1];
			}
			this.tipLabel = new TextBlock(s, new Point(0.0F, 10.0F), new Size(800.0F, 20.0F), 5, 1);

			this.guideHand.addChild(this.tipLabel);
		}

		// Measures the angle between the camera's view direction and the ray to the target's
		// center. GuardCamera receives 90% of it, so an angle of 0.5 becomes 0.45.
		SimpleVector cur = this.hitTarget.getTransformedCenter();
		CutsceneCamera scene = GameManager.getPlayerState().camera;
		SimpleVector dir = new SimpleVector(cur);
		dir.sub(scene.camera.getPosition());
		float angle = dir.calcAngle(scene.camera.getDirection());
		CameraBase camera = new GuardCamera(this, angle * 0.9F, dir, scene.camera);
		SimpleVector currentLook = camera.getAngles();
		// Offsets the player's view by the new camera's angles, with x negated.
		GameManager.getPlayerState().offsetView(-currentLook.x, currentLook.y);
		// The camera action runs first, and ZoomCameraAction starts when it ends.
		Sequence seq = new Sequence(camera, new ZoomCameraAction(this));
		ActionRunner.getInstance().runAction(this, seq);
	}

	public final void onStepFinished(int step, int differ) {
		// Marks entry 14 done and saves at once.
		int[][] stateTable2 = this.stateTable;
		int i = 0;

		while (i < stateTable2.length) {
			if (14 == stateTable2[i][0]) {
				stateTable2[i][1] = 0;
				break;
			}

			i++;
		}

		saveConfig();
	}


	@Override
	protected final void onUpdate(long time, Object handle) {
		super.onUpdate(time, handle);
	}

	/**
	 * Returns true when the id is absent or its state is 0, and false for any other state; entry 2
	 * at state 1 gives false. For an absent id this differs from getState, which returns 0.
	 */
	public final boolean isStepEnabled(int Id) {
		boolean ret = false;

		int i = 0;
		while (i < this.stateTable.length) {
			if (Id != this.stateTable[i][0]) {
				++i;
				continue;
			}
			if (this.stateTable[i][1] == 0) {
				ret = true;
			}
			return ret;
		}
		return true;
	}

	/**
	 * Returns true when the matched row's value is nonzero, the same test onTargetHit uses before
	 * opening a close-up. A zero or missing row logs the model name and returns false.
	 */
	public final boolean isCloseUp(Actor item) {
		boolean isFinishedCloseup = false;
		int type = item.data.getTypeCode();
		String name = item.data.getModelName();
		int stage = GameManager.getGameState().getStageIndex();
		int runMode = GameManager.getGameState().getMapIndex();
		int[][] tt = this.targetTable;
		int index = findIndex(type, name, stage, runMode, tt);
		int value = 0;
		if (index >= 0 && index < tt.length) {
			value = tt[index][2];
		}
		if (value == 0) {
			Log.v("SX", "judgeCloseUp--" + item.data.getModelName());
		} else {
			isFinishedCloseup = true;
		}
		return isFinishedCloseup;
	}

	/**
	 * Marks the current scene's entry done, saves, pauses this layer, and only then changes to
	 * scene differ.
	 */
	public final void finish(int differ) {
		int weapontype = GameConfig.currentSceneId;
		int[][] stateTable2 = this.stateTable;
		int i = 0;

		while (i < stateTable2.length) {
			if (weapontype == stateTable2[i][0]) {
				stateTable2[i][1] = 0;
				break;
			}

			i++;
		}
		saveConfig();
		super.pause();
		GameManager.getInstance().sceneManager.changeScene(differ);
	}

	/**
	 * A nonzero value for the hit actor starts a close-up: the battle is disabled and hidden, and
	 * this layer is added at 800 by 480. If the camera is running, it shakes with HideTask as its
	 * callback; otherwise startCloseUp runs now. When the battle scene is missing, nothing
	 * happens.
	 */
	public final void onTargetHit(Actor actor) {
		int type = actor.data.getTypeCode();
		String name = actor.data.getModelName();

		int stage = GameManager.getGameState().getStageIndex();
		int modeType = GameManager.getGameState().getMapIndex();
		int[][] values = this.targetTable;
		int n = findIndex(type, name, stage, modeType, values);
		int value = 0;
		if (n >= 0 && n < values.length) {
			value = values[n][2];
		}
		if (value != 0) {
			BattleScene battle = (BattleScene) SceneManager.getInstance().getScene(2);
			if (battle != null) {
				battle.setEnabledRecursive(false);
				battle.setHidden(true);
				SceneManager.getInstance().addLayer(this);
				this.setSize(800.0F, 480.0F);
				this.hitTarget = actor;
				if (GameManager.getPlayerState().camera.isRunning()) {
					GameManager.getPlayerState().camera.shake(false, new HideTask(this));
				} else {
					startCloseUp();
				}
			}
		}
	}

	@Override
	public final void registerSlot() {
		// Size is set before super.registerSlot, then a setup is chosen from the current scene
		// id's entry.
		this.setSize(800.0F, 480.0F);
		super.registerSlot();
		int[][] stateTable3 = this.stateTable;
		int i = 0;
		int state = 0;

		while (i < stateTable3.length) {
			if (GameConfig.currentSceneId == stateTable3[i][0]) {
				state = stateTable3[i][1];
				break;
			}
			i++;
		}
		// A finished entry normally ends the guide here. Scenes 3, 16 and 4 still run it while
		// entry 2 is not done. For example, scene 4 at state 0 with entry 2 at state 1 continues,
		// but scene 7 at state 0 saves and pauses. An id missing from the table counts as state 0.
		if (state == 0) {
			int[][] stateTable4 = this.stateTable;
			int j = 0;
			int state1 = 0;

			while (j < stateTable4.length) {
				if (2 == stateTable4[j][0]) {
					state1 = stateTable4[j][1];
					break;
				}
				j++;
			}

			if (state1 == 0 || ((3 != GameConfig.currentSceneId) && (16 != GameConfig.currentSceneId) && (4 != GameConfig.currentSceneId))) {
				this.saveConfig();
				super.pause();
				return;
			}
		}
		switch (GameConfig.currentSceneId) {
		case 2: {
			// When the camera is idle, ResetCallback runs after 2 seconds and the layer stays
			// active. When the camera is running, the break falls through to the save-and-pause at
			// the end.
			if (!GameManager.getPlayerState().camera.isRunning()) {
				Sequence seq = new Sequence(new DelayAction(2.0f), new ResetCallback(this));
				ActionRunner.getInstance().runAction(this, seq);
				return;
			}
			break;
		}
		case 3: {
			// The controls are built hidden. The mask then waits 0.5 seconds, scales to 10 over
			// 0.5 seconds, and runs ShowPanelsAction.
			this.addBlackMask(8);
			this.greyLayer = new ModeSwitchButton(this, "grey", 0.0f, 0.0f);
			this.greyLayer.setPriority(this.slot);
			this.greyLayer.setHitArea(new Rect2(800.0f, 480.0f));
			this.greyLayer.setVisible(false);
			this.greyLayer.setEnabledRecursive(false);
			this.addChild(this.greyLayer);
			this.dialog = new GuideTalkPanel(this, 0, "\u6b22\u8fce\u56de\u6765\u3002\u6ca1\u6709\u65f6\u95f4\u8ba9\u4f60\u4f11\u606f\u4e86\uff0c\u6211\u4eec\u63a5\u5230\u4e86\u4e0b\u4e00\u4e2a\u4efb\u52a1\u6307\u4ee4\uff0c\u975e\u5e38\u7d27\u6025\u3002");
			this.dialog.setVisible(false);
			this.addChild(this.dialog);
			this.actionButton = new BaseButton(this, "base_btn_start", 637.0f, 409.0f);
			this.actionButton.setPressedText("base_btn_start_pre");
			this.actionButton.setPriority(this.slot);
			this.actionButton.setHitArea(new Rect2(159.0f, 64.0f));
			this.actionButton.setVisible(false);
			this.actionButton.setEnabledRecursive(false);
			this.addChild(this.actionButton);
			this.secondGuideHand = new TextNode("guide_hand", 400.0f, 240.0f);
			this.secondGuideHand.setPosition(-0.73f, 0.73f);
			this.secondGuideHand.setVisible(false);
			this.addChild(this.secondGuideHand);
			Sequence k2 = new Sequence();
			k2.add(new DelayAction(0.5f));
			k2.add(new ScaleTo(0.5f, 10.0f));
			k2.add(new ShowPanelsAction(this));
			this.blackMask.setX(0);
			TextNode mask2 = this.blackMask;
			ActionRunner.getInstance().runAction(mask2, k2);
			return;
		}
		case 4: {
			this.addBlackMask(8);
			this.blackMask.setX(0);
			DelayAction delay = new DelayAction(1.5f);
			ShowSideTipAction tipAction = new ShowSideTipAction(this);
			Sequence sequence = new Sequence(delay, tipAction);
			ActionRunner.getInstance().runAction(this, sequence);
			this.actionButton = new GuardBattleButton(this, "MS_Btn_Go", 609.0f, 402.0f);
			this.actionButton.setPressedText("MS_Btn_Go_pre");
			this.actionButton.setPriority(this.slot);
			this.actionButton.setEnabledRecursive(false);
			this.actionButton.setVisible(false);
			this.addChild(this.actionButton);
			this.secondGuideHand = new TextNode("guide_hand", 400.0f, 240.0f);
			this.secondGuideHand.setPosition(-0.73f, 0.73f);
			this.secondGuideHand.setVisible(false);
			this.addChild(this.secondGuideHand);
			// A 135 by 48 node on the Go button holds a light strip. The strip slides 219 units
			// right each second, runs LowerCameraAction, pauses for 1 second, and repeats.
			SceneNode clipNode = new SceneNode();
			clipNode.setPosition(20.0f, 9.0f);
			clipNode.setSize(135.0f, 48.0f);
			clipNode.disableClipping(false);
			this.actionButton.addChild(clipNode);
			this.guideHand = new TextNode("MS_Btn_Go_Light", -42.0f, 0.0f);
			clipNode.addChild(this.guideHand);
			MoveBy move1 = new MoveBy(1.0f, 219.0f, 0.0f);
			LowerCameraAction lowerCamera = new LowerCameraAction(this);
			DelayAction delay2 = new DelayAction(1.0f);
			sequence = new Sequence(move1, lowerCamera);
			sequence.add(delay2);
			sequence.setRepeat(-1);
			TextNode hand = this.guideHand;
			ActionRunner.getInstance().runAction(hand, sequence);
			return;
		}
		case 5: {
			int[][] stateTable6 = this.stateTable;
			int state5 = 0;
			int i6 = 0;
			while (i6 < stateTable6.length) {
				if (2 == stateTable6[i6][0]) {
					state5 = stateTable6[i6][1];
					break;
				}
				++i6;
			}
			// The weapon upgrade guide runs only once entry 2 is done; otherwise the layer saves
			// and pauses.
			if (state5 == 0) {
				this.addBlackMask(8);
				DelayAction delay2 = new DelayAction(0.5f);
				CheckCoinsTask checkCoins = new CheckCoinsTask(this);
				Sequence checkSequence = new Sequence(delay2, checkCoins);
				ActionRunner.getInstance().runAction(this, checkSequence);
				// Selects gun 0 before reading the current gun, so the counter shows gun 0's next
				// upgrade cost.
				GameManager.getGameState().setGunIndex(0);
				this.tipLabel = new TextBlock("\u5c06\u6b66\u5668\u5f3a\u5316\u5230\u4e09\u661f", new Point(0.0f, 58.0f), new Size(800.0f, 20.0f), 53, 1);
				this.addChild(this.tipLabel);
				this.actionButton = new UpgradeButton(this, "weapon_btn", 658.0f, 66.0f);
				this.actionButton.setPressedText("weapon_btn_pre");
				this.actionButton.setPriority(this.slot);
				this.actionButton.setEnabledRecursive(false);
				this.actionButton.setVisible(false);
				this.actionButton.setSize(131.0f, 54.0f);
				this.addChild(this.actionButton);
				this.actionButton.addChild(new TextNode("weapon_text_strength", 38.0f, 6.0f));
				GameManager.getGameState().getLevelHelper();
				int nextLevelCost = GunLevels.getNextLevelCost(GameManager.getGameState().getCurrentGun());
				this.moneyCounter = new NumberSprite("number_yellow_", nextLevelCost, 63.0f, 28.0f, 10.0f);
				this.actionButton.addChild(this.moneyCounter);
				this.actionButton.addChild(new TextNode("Icon_Money", 38.0f, 28.0f, 0.5f, 0.5f));
				this.dialog = new GuideTalkPanel(this, 0, "\u5594\uff0c\u592a\u68d2\u4e86\uff01\u4f60\u4e00\u5b9a\u4f1a\u5728\u4ee5\u540e\u7684\u4efb\u52a1\u4e2d\u6240\u5411\u62ab\u9761\u3002");
				if (this.dialog.hintText != null) {
					this.dialog.hintText.setVisible(false);
				}
				this.dialog.setVisible(false);
				this.addChild(this.dialog);
				this.greyLayer = new WeaponButton(this, "guide_btn", 529.0f, 319.0f);
				this.greyLayer.setPressedText("guide_btn_pre");
				this.greyLayer.setPriority(this.slot);
				this.greyLayer.setVisible(false);
				this.greyLayer.setEnabledRecursive(false);
				this.dialog.addChild(this.greyLayer);
				this.greyLayer.addChild(new TextBlock("\u7ee7\u7eed\u6218\u6597", new Point(5.0f, 10.0f), new Size(96.0f, 13.0f), 53, 1));
				this.secondGuideHand = new TextNode("guide_hand", 400.0f, 240.0f);
				this.secondGuideHand.setPosition(-0.73f, 0.73f);
				this.secondGuideHand.setVisible(false);
				this.addChild(this.secondGuideHand);
				Sequence k2 = new Sequence();
				k2.add(new DelayAction(1.0f));
				k2.add(new ScaleTo(0.5f, 10.0f));
				k2.add(new ScopeShowTask(this));
				this.blackMask.setX(0);
				TextNode mask2 = this.blackMask;
				ActionRunner.getInstance().runAction(mask2, k2);
				return;
			}
			this.saveConfig();
			super.pause();
			return;
		}
		case 7: {
			this.addBlackMask(8);
			this.dialog = new GuideTalkPanel(this, 0, "\u606d\u559c\u4f60\u65d7\u5f00\u5f97\u80dc\u3002\u603b\u90e8\u7ed9\u4e86\u4e00\u7b14\u7ecf\u8d39\uff0c\u4f60\u5f97\u5347\u7ea7\u4e00\u4e0b\u6b66\u5668\uff0c\u63a5\u4e0b\u6765\u7684\u6218\u6597\u4f1a\u8d8a\u6765\u8d8a\u5371\u9669\u3002");
			this.addChild(this.dialog);
			this.dialog.hintText.setVisible(false);
			this.actionButton = new GuardSuccessButton(this, "guide_btn", 529.0f, 319.0f);
			this.actionButton.setPressedText("guide_btn_pre");
			this.actionButton.setPriority(this.slot);
			this.dialog.addChild(this.actionButton);
			this.actionButton.addChild(new TextBlock("\u6b66\u5668\u5e93", new Point(5.0f, 10.0f), new Size(96.0f, 13.0f), 53, 1));
			Sequence k1 = new Sequence();
			k1.add(new DelayAction(1.0f));
			k1.add(new ScaleTo(0.5f, 10.0f));
			k1.add(new ShowControlsTask(this));
			this.blackMask.setX(0);
			this.dialog.setVisible(false);
			this.actionButton.setEnabledRecursive(false);
			TextNode mask = this.blackMask;
			ActionRunner.getInstance().runAction(mask, k1);
			return;
		}
		case 16: {
			int[][] stateTable10 = this.stateTable;
			int state9 = 0;
			int i10 = 0;
			while (i10 < stateTable10.length) {
				if (2 == stateTable10[i10][0]) {
					state9 = stateTable10[i10][1];
					break;
				}
				++i10;
			}
			// The opposite of case 5: this setup runs only while entry 2 is not done.
			if (state9 != 0) {
				this.addBlackMask(8);
				this.blackMask.setX(0);
				DelayAction delay3 = new DelayAction(0.5f);
				ShowBottomTipAction tipAction2 = new ShowBottomTipAction(this);
				Sequence bottomTip = new Sequence(delay3, tipAction2);
				ActionRunner.getInstance().runAction(this, bottomTip);
				this.actionButton = new GuardPlayButton(this, "PlayMode_Btn_Mission", 63.0f, 57.0f);
				this.actionButton.setHitArea(new Rect2(40.0f, 0.0f, 140.0f, 400.0f));
				this.actionButton.setPriority(this.slot);
				this.actionButton.setEnabledRecursive(false);
				this.addChild(this.actionButton);
				this.secondGuideHand = new TextNode("guide_hand", 400.0f, 240.0f);
				this.secondGuideHand.setPosition(-0.73f, 0.73f);
				this.secondGuideHand.setVisible(false);
				this.addChild(this.secondGuideHand);
				return;
			}
			this.saveConfig();
			super.pause();
			return;
		}
		default:
			break;
		}
		// Scenes without a setup, and case 2 with the camera running, end here.
		this.saveConfig();
		super.pause();
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void pause() {
		this.saveConfig();
		super.pause();
	}
}
