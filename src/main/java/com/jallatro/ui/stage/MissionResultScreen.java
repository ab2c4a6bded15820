/*
 * Builds the whole mission result layout in onHide: star rows, total score, collected items and,
 * on the first full clear, a completion panel. Earned stars are a 3-bit mask kept in the game
 * state. Each newly met condition gets a staggered scale, shine, shake and bar-slide animation,
 * and the merged mask is saved with markStar. A running delay spaces the star, item and completion
 * animations so they play in turn. Helper actions in this package read and write the screen's
 * package-private arrays and counters.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.tools.GameConfig;

import app.action.ActionRunner;
import app.action.CallAction;
import app.action.DelayAction;
import app.action.MoveBy;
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

public final class MissionResultScreen extends Scene {
	private TextNode panel = null;

	private TextNode backRight = null;

	private TextNode title = null;

	private Button2 backButton = null;

	private Button2 nextButton = null;

	/**
	 * Package-private so StarLitAction can show a star; the index is star 0 to 2.
	 */
	TextNode[] starSprites = new TextNode[3];

	/**
	 * ShineOnAction and ShineOffAction show and hide these around the shine scale.
	 */
	TextNode[] starShines = new TextNode[3];

	private TextBlock[] starLabels = new TextBlock[3];

	/**
	 * Created only for stars earned this time, so other entries stay null; BarSlideTask resizes
	 * them by index.
	 */
	SceneNode[] starGlows = new SceneNode[3];

	private TextBlock[] starNums = new TextBlock[3];

	/**
	 * The total score that ScoreCountTask counts shownValue up to.
	 */
	int targetValue = 0;

	int shownValue = 0;

	NumberSprite scoreNum = null;

	/**
	 * These arrays are sized by the number of collected-item slots, taken from the first row of
	 * stageRewards.
	 */
	private TextNode[] itemSprites = new TextNode[GameConfig.stageRewards[0][0].length];

	private NumberSprite[] itemNums = new NumberSprite[GameConfig.stageRewards[0][0].length];

	/**
	 * The count that each item's CountTextTask reaches, matched to itemSprites by position.
	 */
	private int[] itemCounts = new int[GameConfig.stageRewards[0][0].length];

	private TextNode completeSprite = null;
	private TextNode completeBack = null;

	/**
	 * Set by event 35 in onEvent and read by CompleteAction to decide whether the level-up dialog
	 * opens.
	 */
	boolean completed = false;

	public MissionResultScreen() {
		this.setSceneId(7);
	}

	/**
	 * Starting at the given delay, pops in each packed item sprite and then counts up its number.
	 * The first null slot ends the loop, because onHide fills slots from the front. Each item adds
	 * 0.45: from 1.0 the first item pops at 1.0 and counts at 1.25, and the second pops at 1.45.
	 */
	private void animateItems(float delay) {
		for (int i = 0; i < itemSprites.length; i++)
		{
			TextNode item = itemSprites[i];

			if (item == null) {
				break;
			}

			DelayAction delay1 = new DelayAction(delay);

			ScaleTo size0 = new ScaleTo(0.01F, 0.1F, 0.1F);

			ScaleTo size1 = new ScaleTo(0.2F, 1.2F, 0.2F);

			ScaleTo size2 = new ScaleTo(0.05F, 1.0F, 1.0F);

			// Items start hidden, and ShineTask shows the sprite after its first tiny scale.
			ShineTask shine = new ShineTask(this);

			Sequence appear = new Sequence(delay1, size0);
			appear.add(shine);
			appear.add(size1);
			appear.add(size2);

			TextNode itemSprite = itemSprites[i];
			ActionRunner.getInstance().runAction(itemSprite, appear);

			// The count starts 0.25 after the pop-in, and the next item waits a further 0.2.
			delay += 0.25F;

			DelayAction delay2 = new DelayAction(delay);

			int count = itemCounts[i];

			CountTextTask countText = new CountTextTask(this, count);

			NumberSprite num = itemNums[i];

			Sequence count1 = new Sequence(delay2, countText);

			ActionRunner.getInstance().runAction(num, count1);

			delay += 0.2F;
		}
	}

	/**
	 * Static display for a star that was already held (on) or not met (off): the shine is always
	 * hidden, and the label style is 3 when on, 39 when off.
	 */
	private void setStar(int star, boolean on) {
		starSprites[star].setVisible(on);

		starShines[star].setVisible(false);

		int style = on ? 3 : 39;
		starLabels[star].setFontStyle(style);
	}

	/**
	 * Adds the completion banner and reward strip, filling the strip from the stage task string.
	 * Both play together after the given delay, and CompleteAction runs at the end.
	 */
	private void buildCompletePanel(float delay) {
		completeSprite = new TextNode("Suc_Complete", 39, 303);
		completeSprite.setVisible(false);
		addChild(completeSprite);

		completeBack = new TextNode("Suc_Com_Back", 213, 116);
		addChild(completeBack);

		// rewards are stored as "type#index#count|type#index#count|..."
		String rewardBinded = GameManager.getGameState().getStageTask(
				GameManager.getGameState().getMapIndex(),
				GameManager.getGameState().getStageIndex());

		// Example: "1#2#3|-1#0#0" gives two entries, and the second is skipped because its type is
		// -1.
		String[] rewards = rewardBinded.split("\\|");

		int count = rewards.length;

		for (int i = 0; i < count; i++)
		{
			String rewardItem = rewards[i];

			String[] rewardData = rewardItem.split("#");

			// Entries without exactly three fields are ignored, and a non-numeric field makes
			// Integer.valueOf throw NumberFormatException.
			if (rewardData.length != 3);
			else {
				int type = Integer.valueOf(rewardData[0]).intValue();

				int index = Integer.valueOf(rewardData[1]).intValue();

				int rewardCount = Integer.valueOf(rewardData[2]).intValue();

				if (type == -1)
					continue;
				String nodeName = GameConfig.getItemIconName(type, index);

				// Icons are spaced 85 apart by entry position, so a skipped entry leaves a gap;
				// entry 2 sits at x 290.
				TextNode rewardSprite = new TextNode(nodeName, 120 + i * 85,
						65);

				completeBack.addChild(rewardSprite);

				String countString = "x" + rewardCount;
				String fontName = "base_num_";
				NumberSprite num = new NumberSprite(fontName, countString, 20,
						58, 12);

				num.setAlignment(1);
				rewardSprite.addChild(num);
			}
		}

		// The strip is moved 700 to the right so the MoveBy of -700 below brings it back to its
		// laid-out place.
		completeBack.setX(completeBack.getX() + 700);

		// The spawn runs the banner's scale pop and the strip's slide at the same time, each on
		// its own node.
		Spawn spawn = new Spawn();

		Sequence action = new Sequence();

		ScaleTo action0 = new ScaleTo(0.01F, 2.0F, 2.0F);
		action.add(action0);

		CallAction call = new CallAction(false);

		action.add(call);

		ScaleTo action2 = new ScaleTo(0.1F, 0.9F, 0.9F);
		action.add(action2);

		ScaleTo action3 = new ScaleTo(0.01F, 1.0F, 1.0F);
		action.add(action3);

		Sequence appear = new Sequence();

		MoveBy action4 = new MoveBy(0.2F, -700, 0);
		appear.add(action4);

		// The strip holds for 5, then moves a further 800 left.
		DelayAction delay1 = new DelayAction(5.0F);

		appear.add(delay1);

		MoveBy action6 = new MoveBy(0.2F, -800, 0);
		appear.add(action6);

		spawn.add(action, completeSprite);
		spawn.add(appear, completeBack);

		// Everything waits for the delay left by the star and item timing, and CompleteAction runs
		// only once the spawn is done.
		Sequence animate = new Sequence(new DelayAction(delay), spawn);

		animate.add(new CompleteAction(this));
		ActionRunner.getInstance().runAction(this, animate);
	}

	@Override
	public final void onEvent(int eventType, Object param) {
		// Any other event type is ignored.
		if (eventType == 35) {
			completed = true;
		};
	}

	@Override
	public final void onEnter() {
		MusicManager.playSoundThrottled(59);
	}

	@Override
	public final void onShow() {
		// If the scene is already active when shown, it switches straight to scene 4.
		if (isActive())
			GameManager.getInstance().sceneManager
					.changeScene(4);
	}

	/**
	 * Builds the full result layout and starts every animation. All stage-specific content comes
	 * from the game state's current map and stage index.
	 */
	@Override
	public final void onHide() {
		super.onHide();

		setSize(805, 485);

		TextNode grey = new TextNode("grey", 0, 0);

		grey.setScale(402, 242);
		addChild(grey);

		panel = new TextNode("Suc_BackL", 54, 28);

		addChild(panel);

		backRight = new TextNode("Suc_BackR", 512, 6);
		panel.addChild(backRight);

		title = new TextNode("Suc_Title", 198, -6);
		panel.addChild(title);

		backButton = new BackButton4(this, "top_btn_back", 100, 18);

		backButton.setPressedText("top_btn_back_pre");
		panel.addChild(backButton);

		nextButton = new NextButton(this, "Suc_Btn_Next", 491, 299);

		nextButton.setPressedText("Suc_Btn_Next_pre");
		panel.addChild(nextButton);

		starSprites[0] = new TextNode("Suc_Star0", 54, 77);

		starSprites[1] = new TextNode("Suc_Star1", 75, 132);

		starSprites[2] = new TextNode("Suc_Star2", 87, 212);

		starShines[0] = new TextNode("Suc_Star_Shine", 38, 44);

		starShines[1] = new TextNode("Suc_Star_Shine", 76, 115);

		starShines[2] = new TextNode("Suc_Star_Shine", 72, 188);

		String content = GameConfig.getStarDescription(
				GameManager.getGameState().getMapIndex(),
				GameManager.getGameState().getStageIndex(), 0);

		// Each label shows that star's description in style 39, and setStar changes it to style 3
		// for stars already held.
		starLabels[0] = new TextBlock(content, new Point(194, 92), new Size(
				450, 50), 39, 20, 0,
				1);

		content = GameConfig.getStarDescription(
				GameManager.getGameState().getMapIndex(),
				GameManager.getGameState().getStageIndex(), 1);

		starLabels[1] = new TextBlock(content, new Point(211, 149), new Size(
				450, 50), 39, 20, 0,
				1);

		content = GameConfig.getStarDescription(
				GameManager.getGameState().getMapIndex(),
				GameManager.getGameState().getStageIndex(), 2);

		starLabels[2] = new TextBlock(content, new Point(214, 205), new Size(
				450, 50), 39, 20, 0,
				1);

		for (int i = 0; i < 3; i++) {
			panel.addChild(starSprites[i]);

			panel.addChild(starShines[i]);

			panel.addChild(starLabels[i]);
		}

		// ScoreCountTask, started at the end, counts the shown score up from 0 to this total.
		targetValue = GameManager.getPlayerState().calcTotalScore();

		scoreNum = new NumberSprite("Suc_Num", targetValue, 506, 67, 18);

		panel.addChild(scoreNum);

		// itemIdx packs non-empty reward slots to the front of the three item arrays, which
		// animateItems needs because it stops at the first null.
		int itemIdx = 0;
		for (int i = 0; i < GameConfig.stageRewards[0][0].length; i++)
		{
			// each entry is { type, index, count }, type -1 meaning none
			int[] item = GameManager.getGameState().getStageRewards(i);

			if (item[0] == -1) {
				continue;
			}

			// Positions use the slot index i, three per row 85 apart with rows 60 apart: slot 4
			// sits at (285, 325) even if earlier slots were empty.
			itemSprites[itemIdx] = new TextNode(GameConfig
					.getItemIconName(item[0], item[1]), 200 + i % 3 * 85, 265 + i
					/ 3 * 60);

			panel.addChild(itemSprites[itemIdx]);

			itemNums[itemIdx] = new NumberSprite("base_num_", "x0", 20, 58,
					12);

			itemNums[itemIdx].setAlignment(1);
			itemSprites[itemIdx].addChild(itemNums[itemIdx]);

			itemCounts[itemIdx] = item[2];

			// Hidden until ShineTask in animateItems shows it.
			itemSprites[itemIdx].setVisible(false);

			itemIdx++;
		}

		// A negative stage state counts as no stars held.
		int oldStars = GameManager.getGameState().getStageState();

		if (oldStars < 0) {
			oldStars = 0;
		}

		int newStars = oldStars;
		float delay = 0.0F;

		// one bit per star: set bits were earned before, newly earned stars are animated and added
		for (int i = 0, bits = oldStars; i < 3; bits >>= 1, i++)
		{
			// Example: oldStars 5 (binary 101) shows stars 0 and 2 with setStar and tests
			// checkCondition only for star 1.
			if (bits % 2 != 1) {
				// A newly met star gets four animations from the current delay: a scale pop with
				// StarLitAction, a shine pop 0.15 later, a small sideways shake of the whole
				// panel, and the glow bar slide.
				if (GameManager.getPlayerState().checkCondition(i))
				{
					starSprites[i].setVisible(false);
					starShines[i].setVisible(false);

					DelayAction delay1 = new DelayAction(delay);

					ScaleTo scale = new ScaleTo(0.01F, 2.0F, 2.0F);

					StarLitAction playSfx = new StarLitAction(this, i);

					ScaleTo scale2 = new ScaleTo(0.2F, 0.9F, 0.9F);

					ScaleTo scale3 = new ScaleTo(0.01F, 1.0F, 1.0F);

					Sequence appear = new Sequence(delay1, scale);
					appear.add(playSfx);
					appear.add(scale2);
					appear.add(scale3);

					TextNode newStar = starSprites[i];
					ActionRunner.getInstance().runAction(newStar, appear);

					DelayAction delay2 = new DelayAction(delay + 0.15F);

					ScaleTo scale4 = new ScaleTo(0.01F, 0.2F, 0.2F);

					ScaleTo scale5 = new ScaleTo(0.2F, 1.0F, 1.0F);

					ShineOnAction shine = new ShineOnAction(this, i);

					ShineOffAction shine2 = new ShineOffAction(this, i);

					Sequence shine3 = new Sequence(delay2, scale4);
					shine3.add(shine);
					shine3.add(scale5);
					shine3.add(shine2);

					TextNode starShine = starShines[i];
					ActionRunner.getInstance().runAction(starShine, shine3);

					DelayAction delay3 = new DelayAction(delay + 0.15F);

					MoveBy action1 = new MoveBy(0.01F, -2, 0);

					MoveBy action2 = new MoveBy(0.01F, 4, 0);

					MoveBy action3 = new MoveBy(0.01F, -4, 0);

					MoveBy action4 = new MoveBy(0.01F, 2, 0);

					Sequence shake = new Sequence(delay3, action1);

					shake.add(action2);
					shake.add(action3);
					shake.add(action4);

					TextNode actionNode = panel;
					ActionRunner.getInstance().runAction(actionNode, shake);

					DelayAction delay4 = new DelayAction(delay + 0.15F);

					// BarSlideTask widens this node, which holds a second copy of the description
					// in style 3, up to the label width of 450.
					starGlows[i] = new SceneNode();
					starGlows[i].disableClipping(false);
					starLabels[i].addChild(starGlows[i]);

					content = GameConfig.getStarDescription(
							GameManager.getGameState().getMapIndex(),
							GameManager.getGameState().getStageIndex(), i);

					starNums[i] = new TextBlock(content, new Point(0, 0),
							new Size(450, 50), 3, 20, 0,
							1);

					starGlows[i].addChild(starNums[i]);

					BarSlideTask barSlide = new BarSlideTask(this, i);

					Sequence task = new Sequence(delay4, barSlide);

					// The slide runs on the screen itself, because BarSlideTask finds its node
					// through starGlows by index.
					ActionRunner.getInstance().runAction(this, task);

					// Each new star pushes later animations back by 0.5, so two new stars leave
					// the delay at 1.0 for the items.
					delay = (float) (delay + 0.5D);

					// Sets this star's bit in the mask, so i = 1 adds 2.
					int stars = 1 << i;
					newStars |= stars;

					int world = GameManager.getGameState().getMapIndex();
					int mission = GameManager.getGameState().getStageIndex();
					int starCount = i;

					// Reports each newly earned star with the map, stage and star index joined by
					// '|'.
					AnalyticsTracker.reportEvent(
							"Event_MissionQuest",
							"",
							"",
							"0",
							world + "|" + mission + "|"
									+ starCount);
				}
				else
				{
					setStar(i, false);
				}
			} else {
				setStar(i, true);
			}
		}

		// The saved mask holds both the old bits and the newly earned ones.
		GameManager.getGameState().markStar(newStars);

		animateItems(delay);

		// Rewards and the completion panel apply only on the change to all three bits (7), so
		// replaying a fully starred stage does not give them again.
		if ((oldStars < 7) && (newStars == 7))
		{
			GameManager.getGameState().applyStageRewards();

			buildCompletePanel(delay);
		}

		GameManager.getGameState().getStats().reportStats();

		// Reset so the score count always starts from zero.
		shownValue = 0;

		ScoreCountTask scoreCount = new ScoreCountTask(this);

		ActionRunner.getInstance().runAction(this, scoreCount);
	}
}
