/*
 * Builds and drives the PvP screen. It has a top bar with honor points and back, rule and rank
 * buttons, and a bottom bar with tab buttons and a start button. It also has four tab panels
 * (honor production, honor shop cells, battle log, rankings), and switchTab shows one at a time.
 * onHide constructs the whole tree and must run first, because it stores the PvpHonorManager in
 * player, which most other methods read. After that, onEvent routes numbered events to refresh
 * methods, startMatch runs a repeating one-second countdown action, and onUpdate keeps the ranking
 * scroll bar in line with the rank list. onStart opens a network room or offers an AI match
 * through a confirm dialog.
 */
package com.jallatro.pvp;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.action.Translation;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Rect2;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ScrollList;
import com.jallatro.audio.MusicManager;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;

public final class PvpScreen extends Scene {
	private TextNode background = null;
	private TextNode greyMask = null;
	private TextNode topBar = null;
	private TextBlock scoreText = null;
	private Button2 backButton = null;
	private Button2 ruleButton = null;
	private Button2 rankButton = null;
	private TextNode bottomFrame = null;
	private Button2 userBadge = null;
	private TextBlock userName = null;
	private Button2 startButton = null;

	/**
	 * Assigned in onHide from PvpHonorManager.getInstance() and null before that.
	 * buildRecordFrame, refreshProduct, startMatch and updateCountdown all read it, so they must
	 * run after onHide has set it.
	 */
	PvpHonorManager player = null;

	private Button2 honorProButton = null;
	private Button2 honorShopButton = null;

	private Button2 logButton = null;
	TextNode goLight = null;

	/**
	 * Honor shop panel: a ViewTimerTask built in buildArrows that holds four ItemCell entries,
	 * with the two arrow buttons attached as its children.
	 */
	ScrollList recordList = null;
	private TextNode recordFrame = null;
	private ScrollList recordItems = null;
	private Button2 leftArrow = null;
	private Button2 rightArrow = null;
	private Sequence leftArrowAnim = null;
	private Sequence rightArrowAnim = null;

	private SceneNode productPanel = null;
	private TextNode productGroup = null;
	private NumberSprite proLevelNum = null;
	private TextNode productFrame = null;
	private NumberSprite productHonorNum = null;
	private NumberSprite nextLevelNum = null;
	private TextNode productUpdateLabel = null;
	private Button2 productButton = null;
	private NumberSprite moneyNum = null;
	private TextNode moneyIcon = null;
	private TextNode rewardFrame = null;
	private NumberSprite rewardNum = null;
	private TextNode rewardLabel = null;
	private Button2 rewardButton = null;
	private TextBlock countdownText = null;

	/**
	 * Seconds left on the production cooldown as shown by the countdown text. Each updateCountdown
	 * call lowers it by one, and it is re-read from player every 60th tick or when it reaches
	 * zero.
	 */
	private long remainSeconds = 0L;

	private SceneNode rankPanel = null;
	private TextNode rankLeftFrame = null;
	private TextNode rankRightFrame = null;
	private TextBlock rankTopText = null;
	private TextBlock rankBottomText = null;
	private ScrollList rankEntries = null;
	Button2 awardButton = null;
	TextNode awardLabel = null;
	private NumberSprite selfRankNum = null;
	private TextBlock unrankedText = null;
	private TextNode rankBarBg = null;
	private TextNode rankBar = null;
	private ScrollList rankList = null;
	/**
	 * Vertical pixels the rank scroll bar moves per rank row. buildRankList computes it and
	 * onUpdate applies it.
	 */
	private float rankStep = 0.0F;
	/**
	 * Set to 50 in onHide and used there as the y of the rank bar background.
	 */
	private float barOffset = 0.0F;
	  /**
	   * Index of the shown tab: 0 production, 1 honor shop, 2 log, 3 ranking. It starts at 1, so
	   * the honor shop is what onHide opens through switchTab.
	   */
	  private int currentTab = 1;
	  /**
	   * Duration in seconds of the entrance and slideIn moves of the bars and tab panels, and of
	   * the start button's wait before it slides.
	   */
	  private float slideSpeed = 0.5F;
	  /**
	   * The running countdown action. It is finished before startMatch creates a new one and when
	   * updateCountdown sees the cooldown over, so a restart does not leave an older one running.
	   */
	  private Sequence countdownAnim = null;

	public PvpScreen() {
		super.setSceneId(12);
	}

	/**
	 * Builds the battle-log panel: a stretched frame with name, time and result headers above a
	 * scroll list of PvpLogLine rows read from preferences. It needs player already set, because
	 * the number of rows flagged as new comes from player.refreshCount.
	 */
	private void buildRecordFrame()
	{
	  recordFrame = new TextNode("pvp_common_frame", 16.0F, 74.0F);
	  TextNode frameRight = new TextNode("pvp_common_frameR", 512.0F, 0.0F);
	  this.recordFrame.addChild(frameRight);
	  this.recordFrame.setScale(1.0F, 1.405F, true);
	  addChild(this.recordFrame);

	  this.recordFrame.addChild(new TextNode("PVP_Text_Name", 0.0F, 10.0F));
	  this.recordFrame.addChild(new TextNode("PVP_Text_Time", 200.0F, 10.0F));
	  this.recordFrame.addChild(new TextNode("PVP_Text_Result", 400.0F, 10.0F));
	  this.recordItems = new ScrollList(759.0F, 248.0F, 1);
	  this.recordItems.setPosition(0.0F, 30.0F);
	  this.recordItems.setBounceEnabled(false);
	  this.recordItems.setScrollBarVisible(false);
	  this.recordFrame.addChild(this.recordItems);
	  // saved log lines are joined with "&&"; the last refreshCount lines are flagged as new
	  String saved = Prefs.getString("87", "");
	  // A saved string of five characters or fewer counts as no log, and the list stays empty.
	  if (saved.length() > 5)
	  {
	    String[] entries = saved.split("&&");
	    // Example: 10 saved entries and refreshCount 3 make rows 0 to 6 old and rows 7 to 9 new.
	    for (int i = 0; i < entries.length - this.player.refreshCount; i++) {
	      this.recordItems.addItem(new PvpLogLine(this, entries[i], i, false));
	    }
	    for (int j = entries.length - this.player.refreshCount; j < entries.length; j++) {
	      this.recordItems.addItem(new PvpLogLine(this, entries[j], j, true));
	    }
	  }
	  // Scrolls so the last six rows are in view; with 10 rows this is index 4.
	  this.recordItems.scrollTo(this.recordItems.items.size() - 6, 0);
	}

	/**
	 * Restarts the production countdown. It puts the reward button into its disabled countdown
	 * look, reloads the remaining time from player, and runs a repeating action of a one-second
	 * delay followed by an UpdateTask.
	 */
	private void startMatch()
	{
	  // Finishing the previous sequence first keeps two countdown actions from running on the
	  // scene at the same time.
	  if (this.countdownAnim != null) {
	    this.countdownAnim.finish();
	  }
	  int i = this.currentTab;
	  this.countdownText.setVisible(true);
	  this.rewardButton.setText("PVP_Prize_Dis");
	  this.rewardButton.setEnabledRecursive(false);
	  this.rewardLabel.setVisible(false);

	  this.remainSeconds = this.player.getCooldownRemaining();
	  // Zero makes the updateCountdown call below re-sync with player at once, since 0 % 60 is 0.
	  this.tickCount = 0;

	  DelayAction delay = new DelayAction(1.0F);

	  UpdateTask updateTask = new UpdateTask(this);

	  this.countdownAnim = new Sequence(delay, updateTask);
	  // A repeat of -1 runs the delay-then-update pair with no end. It stops only when finish is
	  // called here or in updateCountdown.
	  this.countdownAnim.setRepeat(-1);

	  Sequence anim = this.countdownAnim;
	  ActionRunner.getInstance().runAction(this, anim);

	  // Called at once so the countdown text is filled without waiting for the first one-second
	  // delay.
	  updateCountdown();
	}

	/**
	 * Redraws the production panel from player. If another level can be bought, the button is
	 * enabled and the upgrade cost shown. Otherwise the update label switches to its max-level
	 * image, the button ends disabled with the disabled text, and the cost number and coin icon
	 * are hidden. Level, current rate and next-level rate are written in both cases, the last from
	 * calcHonorPerHour of the level plus one.
	 */
	final void refreshProduct() {
		if (this.player.canUpgradeHonor()) {
			this.productButton.setEnabledRecursive(true);
			this.moneyNum.setValue(this.player.getHonorUpgradeCost());
			this.productHonorNum.setValue(this.player.getHonorRate());
		} else {
			this.productUpdateLabel.setText("pvp_product_high");
			this.productUpdateLabel.setPosition(35.0F, this.productUpdateLabel.getY());
			// Enabled, given the disabled text, then disabled, so the button ends greyed out
			// whatever state it was in before.
			this.productButton.setEnabledRecursive(true);
			this.productButton.setText("PVP_Prize_Dis");
			this.productButton.setEnabledRecursive(false);
			this.moneyNum.setVisible(false);
			this.moneyIcon.setVisible(false);
		}

		this.proLevelNum.setValue(this.player.getHonorLevel());
		this.productHonorNum.setValue(this.player.getHonorRate());
		this.nextLevelNum.setValue(PvpHonorManager.calcHonorPerHour(1 + this.player
				.getHonorLevel()));
	}

	  /**
	   * Writes the device key into the bottom-bar name. When the ranking holds the player's own
	   * row, it writes the key into that row's name as well.
	   */
	  private void refreshUserRank()
	  {
	    TextBlock nameText = this.userName;
	    GameManager.getGameState();
	    nameText.setText(GameProgress.getDeviceKey());

	    ArrayList ranks = PvpHonorManager.getInstance().getRankList();
	    // With no ranking data, only the bottom-bar name is updated.
	    if ((ranks == null) || (ranks.size() == 0))
	    {
	      return;
	    }
	    int i = PvpHonorManager.getInstance().getMyRank();
	    // getMyRank is used as a row index, so it is checked against the row count; a negative
	    // value skips the row update.
	    if ((this.rankEntries != null) && (i >= 0) && (i < this.rankEntries.items.size()))
	    {
	      RankRow row = (RankRow)this.rankEntries.items.get(i);
	      GameManager.getGameState();
	      row.setNameText(GameProgress.getDeviceKey());
	    }
	  }

	  /**
	   * Rebuilds the ranking rows from the manager's rank list. Each entry is a String array whose
	   * first three fields go into a RankRow, and the player's own index uses the highlighted
	   * constructor. Nothing happens before onHide has created rankEntries or while the list is
	   * empty, so the old rows stay.
	   */
	  private void buildRankList()
	  {
	    if (this.rankEntries == null) {
	      return;
	    }
	    ArrayList ranks = PvpHonorManager.getInstance().getRankList();
	    if ((ranks == null) || (ranks.size() == 0))
	    {
	      return;
	    }
	    this.rankEntries.clear();
	    int i = ranks.size();
	    // Six rows or fewer hide the scroll bar background.
	    if (i <= 6)
	    {
	      this.rankBarBg.setVisible(false);
	    }

	    // distance the scroll bar moves per row
	    float f = 262.0F - GameManager.getInstance().payManager.getTextureHeight("m_img_rank_processBar");

	    // Spreads the bar's free travel over the n-1 scroll positions. For example, a free travel
	    // of 200 pixels with 11 rows gives 20 pixels per row.
	    this.rankStep = (f / (i - 1));
	    // Any exception, such as an entry with fewer than three fields, ends the loop silently and
	    // keeps the rows already added.
	    try
	    {
	      for (int j = 0; j < ranks.size(); j++)
	      {
	        String[] arr = (String[])ranks.get(j);
	        if (j == PvpHonorManager.getInstance().getMyRank())
	          this.rankEntries.addItem(new RankRow(this, j, arr[0], arr[1], arr[2], true));
	        else
	          this.rankEntries.addItem(new RankRow(this, j, arr[0], arr[1], arr[2]));
	      }
	    }
	    catch (Exception e)
	    {
	    }
	  }

	  /**
	   * Fills rankList in the left rank frame with one RankHeader per reward group; each group is
	   * a list of String arrays whose field 4 values joinRecordNames concatenates. It returns
	   * early, keeping the old headers, if rankList does not exist yet or there are no rewards.
	   */
	  private void buildRecordList()
	  {
	    if (this.rankList == null) {
	      return;
	    }
	    ArrayList rewards = PvpHonorManager.getInstance().getRankRewards();
	    if ((rewards == null) || (rewards.size() == 0))
	    {
	      return;
	    }
	    this.rankList.clear();
	    try
	    {
	      ArrayList group;
	      // The body assigns group, then the loop's update clause adds the header for it, so each
	      // group is added right after it is read.
	      for (Iterator iterator = rewards.iterator(); iterator.hasNext(); this.rankList.addItem(new RankHeader(this, joinRecordNames(group))))
	        group = (ArrayList)iterator.next();
	    }
	    catch (Exception e)
	    {
	    }
	  }

	  /**
	   * Fills the rank frame's two text lines from the manager; each line is skipped while its
	   * block is null.
	   */
	  private void refreshRankInfo()
	  {
	    if (this.rankTopText != null) {
	      this.rankTopText.setText(PvpHonorManager.getInstance().getRankTitle());
	    }
	    if (this.rankBottomText != null)
	      this.rankBottomText.setText(PvpHonorManager.getInstance().getRankValueText());
	  }

	  /**
	   * Shows the award button as claimable, with the blinking award label, when the manager
	   * reports a reward ready. Otherwise it shows the grey image at full alpha, disables the
	   * button and hides the label.
	   */
	  private void refreshAwardButton()
	  {
	    if (this.awardButton == null) {
	      return;
	    }
	    if (PvpHonorManager.getInstance().isRewardReady())
	    {
	      this.awardButton.setEnabledRecursive(true);
	      this.awardButton.setText("pvp_btn_award");
	      if (this.awardLabel != null) {
	        this.awardLabel.setVisible(true);
	      }
	    }
	    else
	    {
	      // Enabled before the text and alpha change and disabled after, the same order
	      // refreshProduct uses for its button.
	      this.awardButton.setEnabledRecursive(true);
	      this.awardButton.setText("pvp_btn_award_grey");
	      // Overrides the alpha of 5 the button was given in onHide.
	      this.awardButton.setAlpha(255);
	      this.awardButton.setEnabledRecursive(false);
	      if (this.awardLabel != null)
	        this.awardLabel.setVisible(false);
	    }
	  }

	  /**
	   * Shows the selected rank as a number or shows the unranked text. A rank above zero
	   * re-attaches the number sprite to rankLeftFrame, which the other branch detaches. Zero or
	   * below hides and detaches the sprite and shows the unranked text. Both branches return
	   * early while either node is null.
	   */
	  private void refreshSelfRank()
	  {
	    int i = PvpHonorManager.getInstance().getSelectedRank();
	    if (i > 0)
	    {
	      if ((this.unrankedText == null) || (this.selfRankNum == null))
	        return;
	      this.unrankedText.setVisible(false);
	      this.selfRankNum.setValue(i);
	      this.rankLeftFrame.addChild(this.selfRankNum);
	      this.selfRankNum.setVisible(true);
	      return;
	    }
	    else if ((this.unrankedText == null) || (this.selfRankNum == null))
	    {
	      return;
	    }
	    this.selfRankNum.setVisible(false);
	    this.selfRankNum.removeFromParent();
	    this.unrankedText.setVisible(true);
	  }

	  /**
	   * Concatenates field 4 of every record with no separator; an empty list gives an empty
	   * string.
	   */
	  private static String joinRecordNames(ArrayList records)
	  {
	    String str = "";
	  for (Iterator iterator = records.iterator(); iterator.hasNext();) {
	    String[] record = (String[])iterator.next();
	    str += record[4];
	  }
	    return str;
	  }

	/**
	 * Buys the next honor level through the manager, then redraws the production panel so level,
	 * rates and cost match.
	 */
	static void upgradeHonor(PvpScreen screen) {
		screen.player.upgradeHonorLevel();
		screen.refreshProduct();
	}

	/**
	 * Hides all four tab panels, and disables input on all of them except productPanel. switchTab
	 * calls it before showing the chosen panel.
	 */
	private void resetRecordButtons() {
		this.recordList.setVisible(false);
		this.recordList.setEnabledRecursive(false);
		this.recordFrame.setVisible(false);
		this.recordFrame.setEnabledRecursive(false);
		this.productPanel.setVisible(false);
		this.rankPanel.setVisible(false);
		this.rankPanel.setEnabledRecursive(false);
	}

	  /**
	   * Shows each arrow, and runs its pulse, only when scrolling that way is possible. Left needs
	   * a scroll index above zero; right needs more than three cells from the index on. With four
	   * cells, index 0 shows only the right arrow and index 1 only the left.
	   */
	  final void refreshArrows()
	  {
	    int delta = this.recordList.getScrollIndex();
	    if (delta > 0)
	    {
	      this.leftArrow.setVisible(true);
	      this.leftArrow.setEnabledRecursive(true);
	      // A hidden arrow's animation is paused, not finished, so it can resume when the arrow
	      // shows again.
	      this.leftArrowAnim.setPaused(false);
	    }
	    else {
	      this.leftArrow.setVisible(false);
	      this.leftArrow.setEnabledRecursive(false);
	      this.leftArrowAnim.setPaused(true);
	    }
	    if (this.recordList.items.size() - this.recordList.getScrollIndex() > 3) {
	      this.rightArrow.setVisible(true);
	      this.rightArrow.setEnabledRecursive(true);
	      this.rightArrowAnim.setPaused(false);
	    }
	    else {
	      this.rightArrow.setVisible(false);
	      this.rightArrow.setEnabledRecursive(false);
	      this.rightArrowAnim.setPaused(true);
	    }
	  }

	/**
	 * Builds the honor shop: the list with four ItemCell entries and two arrow buttons with
	 * looping pulse animations. It then raises event 6 to refresh the cells and set the arrows'
	 * visibility. The animations must exist before that call, because refreshArrows pauses or
	 * resumes them.
	 */
	private void buildArrows() {
		this.recordList = new ViewTimerTask(this, 800.0F, 281.0F, 0);
		this.recordList.setPosition(0.0F, 90.0F);
		this.recordList.setScrollBarVisible(false);
		addChild(this.recordList);
		for (int i = 0; i < 4; i++) {
			this.recordList.addItem(new ItemCell(this, i));
		}
		this.leftArrow = new DecreaseButton(this, "PVP_Arrow", 40.0F, 40.0F);
		// Mirrored horizontally so the same arrow image points left; its hit area starts at -40 to
		// cover the flipped image.
		this.leftArrow.setScaleX(-1.0F, false);
		this.leftArrow.setHitArea(new Rect2(-40.0F, 0.0F, 40.0F, 70.0F));
		this.recordList.addChild(this.leftArrow);
		this.rightArrow = new IncreaseButton(this, "PVP_Arrow", 760.0F, 40.0F);
		this.rightArrow.setHitArea(new Rect2(0.0F, 0.0F, 40.0F, 70.0F));
		this.recordList.addChild(this.rightArrow);
		Spawn leftOut = new Spawn();
		leftOut.add(new MoveBy(0.3F, -5.0F, 0.0F), this.leftArrow);
		// Scale x stays negative so the pulse keeps the left arrow mirrored.
		leftOut.add(new ScaleTo(0.3F, -0.95F, 0.95F), this.leftArrow);
		Spawn leftBack = new Spawn();
		leftBack.add(new MoveBy(0.1F, 5.0F, 0.0F), this.leftArrow);
		leftBack.add(new ScaleTo(0.1F, -1.0F, 1.0F), this.leftArrow);
		// Each pulse moves out 5 pixels in 0.3 s while shrinking to 0.95, comes back in 0.1 s,
		// then pauses 0.2 s, repeating forever.
		this.leftArrowAnim = new Sequence(leftOut, leftBack);
		this.leftArrowAnim.add(new DelayAction(0.2F));
		this.leftArrowAnim.setRepeat(-1);
		ActionRunner.getInstance().runAction(this.leftArrow, this.leftArrowAnim);
		Spawn rightOut = new Spawn();
		rightOut.add(new MoveBy(0.3F, 5.0F, 0.0F), this.rightArrow);
		rightOut.add(new ScaleTo(0.3F, 0.95F, 0.95F), this.rightArrow);
		Spawn rightBack = new Spawn();
		rightBack.add(new MoveBy(0.1F, -5.0F, 0.0F), this.rightArrow);
		rightBack.add(new ScaleTo(0.1F, 1.0F, 1.0F), this.rightArrow);
		this.rightArrowAnim = new Sequence(rightOut, rightBack);
		this.rightArrowAnim.add(new DelayAction(0.2F));
		this.rightArrowAnim.setRepeat(-1);
		ActionRunner.getInstance().runAction(this.rightArrow, this.rightArrowAnim);
		onEvent(6, null);
	}

	/**
	 * Switches tabs in two steps. The first switch restores the old tab's button to its normal
	 * image and re-enables it; the second shows the new tab's panel and pressed image. currentTab
	 * is updated last because the first switch must read the old value. A tab outside 0 to 3 shows
	 * nothing new but is still stored.
	 */
	protected final void switchTab(int tab) {
		switch (this.currentTab) {
		case 0:
			this.honorProButton.setText("pvp_btn_honorPro");
			this.honorProButton.setEnabledRecursive(true);
			// Leaving production parks its panel at y 490, below the 485-high scene, the same spot
			// onHide uses; entering tab 0 puts it back at y 49.
			this.productPanel.setPosition(0.0F, 490.0F);
			break;
		case 1:
			this.honorShopButton.setText("PVP_Btn_HonorShop");
			this.honorShopButton.setEnabledRecursive(true);
			break;
		case 2:
			this.logButton.setText("PVP_Btn_Log");
			this.logButton.setEnabledRecursive(true);
			break;
		case 3:
			this.rankButton.setText("pvp_btn_rank");
			this.rankButton.setEnabledRecursive(true);
			break;
		}

		switch (tab) {
		case 0:
			// Production uses its own background with no grey mask; the other tabs use common_bg
			// with the mask shown.
			this.background.setText("pvp_product_bg");
			this.greyMask.setVisible(false);
			resetRecordButtons();
			this.honorProButton.setText("pvp_btn_honorPro_pre");
			this.productPanel.setVisible(true);
			this.productPanel.setPosition(0.0F, 49.0F);
			break;
		case 1:
			this.background.setText("common_bg");
			this.greyMask.setVisible(true);
			resetRecordButtons();
			this.honorShopButton.setText("PVP_Btn_HonorShop_pre");
			this.recordList.setVisible(true);
			this.recordList.setEnabledRecursive(true);
			// Arrow state depends on the list's scroll position, so it is refreshed each time the
			// shop opens.
			refreshArrows();
			break;
		case 2:
			this.background.setText("common_bg");
			this.greyMask.setVisible(true);
			resetRecordButtons();
			this.logButton.setText("PVP_Btn_Log_pre");
			this.recordFrame.setVisible(true);
			this.recordFrame.setEnabledRecursive(true);
			break;
		case 3:
			this.background.setText("common_bg");
			this.greyMask.setVisible(true);
			resetRecordButtons();
			this.rankButton.setText("pvp_btn_rank_down");
			this.rankPanel.setVisible(true);
			this.rankPanel.setEnabledRecursive(true);
			// The award state is re-read each time the rank tab opens.
			refreshAwardButton();
		}

		this.currentTab = tab;
	}

	/**
	 * Routes numbered events. 5 redraws honor points, 6 refreshes shop cells and arrows, and 7
	 * redraws production and restarts the countdown. 15 refreshes names, and 28 to 32 rebuild or
	 * refresh parts of the rank panel. 3 and 17 are passed to the manager, and other numbers are
	 * ignored.
	 */
	@Override
	public final void onEvent(int eventType, Object data) {
		if (eventType == 5) {
			this.scoreText.setText(""+this.player.getHonorPoints());
		} else if (eventType == 6) {
			Iterator itr = this.recordList.items.iterator();
			while (itr.hasNext())
				((ItemCell) itr.next()).refresh();
			refreshArrows();
		} else if (eventType == 7) {
			refreshProduct();
			startMatch();
		} else if (eventType == 15) {
			refreshUserRank();
		} else if (eventType == 17) {
			PvpHonorManager.getInstance().updateTask();
		} else if (eventType == 3) {
			PvpHonorManager.getInstance().refreshTask();
		} else if (eventType == 30) {
			refreshRankInfo();
		} else if (eventType == 28) {
			buildRankList();
		} else if (eventType == 31) {
			refreshSelfRank();
		} else if (eventType == 29) {
			buildRecordList();
		} else if (eventType == 32)
			refreshAwardButton();
	}

	  /**
	   * Each frame sets the rank scroll bar's y to the scroll index times rankStep before the base
	   * update. With rankStep 20 and the list scrolled to row 3, the bar sits at y 60. Skipped
	   * until onHide has built both nodes.
	   */
	  @Override
	  protected final void onUpdate(long time, Object data)
	  {
	    if ((this.rankEntries != null) && (this.rankBar != null))
	    {
	      // keep the scroll bar in line with the first visible rank row
	      int i = this.rankEntries.getScrollIndex();
	      float f = 0.0F;
	      f += i * this.rankStep;
	      this.rankBar.setPosition(this.rankBar.getX(), f);
	    }
	    super.onUpdate(time, data);
	  }

	/**
	 * Clears the new badge on every log line, then changes to scene 16. recordItems must already
	 * exist, so onHide must have run.
	 */
	protected final void onBack() {
		Iterator iterator = this.recordItems.items.iterator();
		while (iterator.hasNext())
			((PvpLogLine) iterator.next()).clearNewBadge();
		GameManager.getInstance().sceneManager.changeScene(16);
	}

	/**
	 * Showing the screen runs slideIn.
	 */
	@Override
	public final void onShow() {
		slideIn();
	}

	/**
	 * Countdown ticks since the last restart or finish. Every 60th tick, starting with tick 0,
	 * re-syncs remainSeconds with player.
	 */
	private int tickCount = 0;

	  /**
	   * Advances the production countdown by one second. It re-reads the remaining time and
	   * pending honor from player on every 60th tick or when the local count hits zero. Once
	   * player reports the cooldown over, it makes the reward button claimable, resets the tick
	   * count and finishes the repeating action. Otherwise it shows the time as HH:MM:SS.
	   */
	  protected final void updateCountdown()
	  {
	    this.remainSeconds -= 1L;
	    // re-sync with the manager once a minute
	    if ((this.tickCount % 60 == 0) || (this.remainSeconds == 0L)) {
	      this.remainSeconds = this.player.getCooldownRemaining();
	      this.rewardNum.setValue(this.player.calcPendingHonor());
	    }
	    // The return skips the tick increment and the text update, so the countdown stays hidden
	    // until startMatch runs again.
	    if (this.player.isCooldownOver()) {
	      int tab = this.currentTab;
	      this.countdownText.setVisible(false);
	      this.rewardButton.setVisible(true);
	      this.rewardButton.setEnabledRecursive(true);
	      this.rewardLabel.setVisible(true);
	      this.rewardButton.setText("pvp_product_btn");
	      this.tickCount = 0;
	      if (this.countdownAnim != null)
	        this.countdownAnim.finish();
	      return;
	    }
	    // Wraps the count into 1 to resetIntervalSeconds. With an interval of 3600, 3700 becomes
	    // 100, and 7200 becomes 0 and then 3600.
	    this.remainSeconds %= GameConfig.resetIntervalSeconds;
	    if (this.remainSeconds <= 0L) {
	      this.remainSeconds += GameConfig.resetIntervalSeconds;
	    }
	    // Example: 3725 seconds shows as 01:02:05.
	    this.countdownText.setText(String.format("%02d:%02d:%02d", new Object[] { Long.valueOf(this.remainSeconds / 3600L), Long.valueOf(this.remainSeconds % 3600L / 60L), Long.valueOf(this.remainSeconds % 60L) }));
	    this.tickCount += 1;
	  }

	/**
	 * Builds the whole scene tree and starts its animations. It requests PvP data and stores the
	 * manager in player first, because later steps read player. It then adds the top bar and the
	 * bottom bar with the tab and start buttons. Next come the shop, log, production and rank
	 * panels, filled from the manager; finally it opens the stored tab and slides the bars in.
	 */
	@Override
	public final void onHide() {
		setSize(805.0F, 485.0F);
		PvpHonorManager.getInstance();
		PvpHonorManager.requestPvpData();
		this.player = PvpHonorManager.getInstance();
		GameManager.getPlayerState().active = false;
		this.background = new TextNode("common_bg", 0, 0.0F);
		this.background.setScaleX(1.5722656F, false);
		addChild(this.background);
		this.greyMask = new TextNode("grey", 0.0F, 0.0F);
		this.greyMask.setAlpha(8);
		this.greyMask.setScale(401.0F, 241.0F);
		this.background.addChild(this.greyMask);
		this.topBar = new TextNode("top_bg", 0, 0.0F);
		addChild(this.topBar);
		TextNode topRight = new TextNode("top_bg_right", 512.0F, 0.0F);
		this.topBar.addChild(topRight);
		TextNode title = new TextNode("PVP_Title", 333.0F, 10.0F);
		this.topBar.addChild(title);
		TextNode honorIcon = new TextNode("PVP_Img_Honor", 649.0F, 5.0F);
		this.topBar.addChild(honorIcon);
		// Honor points as text; event 5 rewrites this block later.
		String honorPoints = ""+this.player.getHonorPoints();
		this.scoreText = new TextBlock(honorPoints, new Point(
				700.0F, 18.0F), new Size(90.0F, 16.0F), 4);
		this.topBar.addChild(this.scoreText);
		this.backButton = new StartButton(this, "top_btn_back", 0.0F, 7.0F);
		this.backButton.setPressedText("top_btn_back_pre");
		this.backButton.setHitArea(new Rect2(0.0F, 0.0F, 60.0F, 42.0F));
		this.topBar.addChild(this.backButton);
		this.ruleButton = new ReturnButton(this, "pvp_btn_rule", 64.0F, 3.0F);
		this.ruleButton.setPressedText("pvp_btn_rule_down");
		this.topBar.addChild(this.ruleButton);
		this.rankButton = new ConfirmButton(this, "pvp_btn_rank", 136.0F, 3.0F);
		this.rankButton.setPressedText("pvp_btn_rank_down");
		this.topBar.addChild(this.rankButton);

		TextNode bottomNode = this.bottomFrame = new TextNode(
				"base_frame_bottom", 0, 410.0F);
		this.bottomFrame.setScaleX(1.5722656F, false);
		addChild(bottomNode);
		bottomNode = new TextNode("pvp_user", 0.0F, -28.0F);
		this.bottomFrame.addChild(bottomNode);
		GameManager.getGameState();
		String deviceKey = GameProgress.getDeviceKey();
		this.userName = new TextBlock(deviceKey, new Point(65.0F,
				-11.0F), new Size(156.0F, 14.0F), 4);
		this.bottomFrame.addChild(this.userName);
		this.bottomFrame.addChild(new NumberSprite("base_num_", GameManager
				.getGameState().getLevel(), 65.0F, 19.0F, 13.0F));
		this.userBadge = new CardButton(this, "", 56.0F, -26.0F);
		this.userBadge.setHitArea(new Rect2(157.0F, 40.0F));
		this.bottomFrame.addChild(this.userBadge);
		this.honorProButton = new Tab0Button(this, "pvp_btn_honorPro", 169.0F,
				-11.0F);
		this.bottomFrame.addChild(this.honorProButton);
		this.honorShopButton = new Tab1Button(this, "PVP_Btn_HonorShop", 331.0F,
				-11.0F);
		this.bottomFrame.addChild(this.honorShopButton);
		this.logButton = new Tab2Button(this, "PVP_Btn_Log", 470.0F, -11.0F);
		this.bottomFrame.addChild(this.logButton);
		this.startButton = new RefreshButton(this, "PVP_Btn_Start", 609.0F,
				-13.0F);
		this.startButton.setPressedText("PVP_Btn_Start_pre");
		this.bottomFrame.addChild(this.startButton);
		SceneNode lightHolder = new SceneNode();
		lightHolder.setPosition(20.0F, 11.0F);
		lightHolder.setSize(135.0F, 48.0F);
		lightHolder.setEnabledRecursive(false);
		this.startButton.addChild(lightHolder);
		this.goLight = new TextNode("MS_Btn_Go_Light", -42.0F, 0.0F);
		lightHolder.addChild(this.goLight);
		// The light moves 219 pixels right in one second, then runs a TweenCallback, then pauses
		// one second, repeating forever.
		MoveBy sweep = new MoveBy(1.0F, 219.0F, 0.0F);
		TweenCallback resetLight = new TweenCallback(this);
		
		DelayAction pause = new DelayAction(1.0F);
		Sequence lightAnim = new Sequence(sweep, resetLight);
		lightAnim.add(pause);
		lightAnim.setRepeat(-1);
		ActionRunner.getInstance().runAction(this.goLight, lightAnim);
		// The shop and log panels are built after player is set, since buildRecordFrame reads
		// player.refreshCount.
		buildArrows();
		buildRecordFrame();


	    this.productPanel = new SceneNode();
	    this.productPanel.setSize(800.0F, 355.0F);
	    this.productPanel.setPosition(0.0F, 49.0F);
	    addChild(this.productPanel);

	    this.productGroup = new TextNode("pvp_product_imng", 0.0F, 85.0F);
	    this.productPanel.addChild(this.productGroup);
	    TextNode productPro = new TextNode("pvp_product_pro", 21.0F, -36.0F);
	    this.productGroup.addChild(productPro);
	    TextNode productLevel = new TextNode("pvp_product_level", 122.0F, -29.0F);
	    this.productGroup.addChild(productLevel);
	    int honorLevel = this.player.getHonorLevel();
	    this.proLevelNum = new NumberSprite("base_num_", honorLevel, 153.0F, 54.0F, 13.0F);
	    this.productPanel.addChild(this.proLevelNum);

	    this.productFrame = new TextNode("pvp_common_frame", 330.0F, 54.0F);
	    TextNode productFrameRight = new TextNode("pvp_common_frameR", 512.0F, 0.0F);
	    this.productFrame.addChild(productFrameRight);
	    this.productFrame.setScale(0.5527F, 0.832F, true);
	    this.productPanel.addChild(this.productFrame);
	    TextNode rateBg = new TextNode("pvp_product_textBg", 30.0F, 37.0F);
	    this.productFrame.addChild(rateBg);
	    TextNode rateLabel = new TextNode("pvp_product_", 42.0F, 45.0F);
	    this.productFrame.addChild(rateLabel);
	    TextNode rateHour = new TextNode("pvp_product_hour", 162.0F, 49.0F);
	    this.productFrame.addChild(rateHour);
	    TextNode rateHonor = new TextNode("PVP_Img_Honor", 186.0F, 44.0F, 0.75F, 0.75F);
	    this.productFrame.addChild(rateHonor);
	    int honorRate = this.player.getHonorRate();
	    this.productHonorNum = new NumberSprite("base_num_", honorRate, 155.0F, 49.0F, 13.0F);
	    this.productHonorNum.setAlignment(2);
	    this.productFrame.addChild(this.productHonorNum);
	    TextNode nextBg = new TextNode("pvp_product_textBg", 30.0F, 103.0F);
	    this.productFrame.addChild(nextBg);
	    TextNode nextLabel = new TextNode("pvp_product_next", 42.0F, 111.0F);
	    this.productFrame.addChild(nextLabel);
	    TextNode nextHour = new TextNode("pvp_product_hour", 162.0F, 115.0F);
	    this.productFrame.addChild(nextHour);
	    TextNode nextHonor = new TextNode("PVP_Img_Honor", 186.0F, 110.0F, 0.75F, 0.75F);
	    this.productFrame.addChild(nextHonor);
	    int nextHonorRate = PvpHonorManager.calcHonorPerHour(1 + this.player.getHonorLevel());
	    this.nextLevelNum = new NumberSprite("base_num_", nextHonorRate, 155.0F, 115.0F, 13.0F);
	    this.nextLevelNum.setAlignment(2);
	    this.productFrame.addChild(this.nextLevelNum);

	    this.productButton = new ExitButton(this, "pvp_product_btn", 263.0F, 58.0F);
	    this.productButton.setPressedText("pvp_product_btn_pre");
	    this.productUpdateLabel = new TextNode("pvp_product_update", 40.0F, 6.0F);
	    this.productButton.addChild(this.productUpdateLabel);
	    this.productFrame.addChild(this.productButton);
	    TextNode productLight = new TextNode("pvp_product_light", 232.0F, 93.0F);
	    this.productFrame.addChild(productLight);
	    int upgradeCost = this.player.getHonorUpgradeCost();
	    this.moneyNum = new NumberSprite("base_num_", upgradeCost, 333.0F, 104.0F, 13.0F);
	    this.moneyNum.setAlignment(2);
	    this.productFrame.addChild(this.moneyNum);
	    this.moneyIcon = new TextNode("Icon_Money", 343.0F, 103.0F, 0.75F, 0.75F);
	    this.productFrame.addChild(this.moneyIcon);

	    this.rewardFrame = new TextNode("pvp_common_frame", 330.0F, 230.0F);
	    TextNode rewardFrameRight = new TextNode("pvp_common_frameR", 512.0F, 0.0F);
	    this.rewardFrame.addChild(rewardFrameRight);
	    this.rewardFrame.setScale(0.5527F, 0.4336F, true);
	    this.productPanel.addChild(this.rewardFrame);
	    TextNode pendingBg = new TextNode("pvp_product_textBg", 30.0F, 19.0F);
	    this.rewardFrame.addChild(pendingBg);
	    TextNode pendingLabel = new TextNode("pvp_product_already", 42.0F, 27.0F);
	    this.rewardFrame.addChild(pendingLabel);
	    TextNode pendingHonorIcon = new TextNode("PVP_Img_Honor", 186.0F, 26.0F, 0.75F, 0.75F);
	    this.rewardFrame.addChild(pendingHonorIcon);
	    int pendingHonor = this.player.calcPendingHonor();
	    this.rewardNum = new NumberSprite("base_num_", pendingHonor, 180.0F, 31.0F, 13.0F);
	    this.rewardNum.setAlignment(2);
	    this.rewardFrame.addChild(this.rewardNum);

	    this.rewardButton = new HelpButton(this, "pvp_product_btn", 258.0F, 20.0F);
	    this.rewardButton.setPressedText("pvp_product_btn_pre");
	    this.rewardFrame.addChild(this.rewardButton);
	    this.rewardLabel = new TextNode("pvp_product_get", 40.0F, 6.0F);
	    this.rewardButton.addChild(this.rewardLabel);
	    TextBlock countdownBlock = new TextBlock("", new Point(20.0F, 12.0F), new Size(
	      100.0F, 20.0F), 5);
	    this.countdownText = countdownBlock;
	    this.rewardButton.addChild(this.countdownText);
	    // refreshProduct and startMatch run only after moneyNum, rewardButton, rewardLabel and
	    // countdownText all exist, because both methods write to them.
	    this.productPanel.setVisible(false);
	    refreshProduct();
	    startMatch();

	    // Parked at y 490, as switchTab does when leaving tab 0; entering tab 0 moves it to y 49.
	    this.productPanel.setPosition(0.0F, 490.0F);

	    this.rankPanel = new SceneNode();
	    this.rankPanel.setSize(800.0F, 355.0F);
	    this.rankPanel.setPosition(0.0F, 0.0F);
	    addChild(this.rankPanel);

	    this.rankLeftFrame = new TextNode("pvp_rank_frame_left", 6.0F, 53.0F);
	    this.rankPanel.addChild(this.rankLeftFrame);
	    TextNode rankLight = new TextNode("pvp_rank_light_small", 86.0F, 32.0F);
	    this.rankLeftFrame.addChild(rankLight);

	    TextBlock topText = new TextBlock("", new Point(94.0F, 18.0F), new Size(
	      174.0F, 16.0F), 37, 1);
	    this.rankTopText = topText;
	    this.rankLeftFrame.addChild(this.rankTopText);
	    TextBlock bottomText = new TextBlock("", new Point(94.0F, 62.0F), new Size(
	      174.0F, 16.0F), 37, 1);
	    this.rankBottomText = bottomText;
	    this.rankLeftFrame.addChild(this.rankBottomText);
	    // Hidden with an initial value of 3000; refreshSelfRank sets the real rank when it is
	    // above zero, or else shows the unranked text.
	    this.selfRankNum = new NumberSprite("base_num_", 3000, 67.0F, 300.0F, 13.0F);
	    this.selfRankNum.setAlignment(1);
	    this.selfRankNum.setVisible(false);
	    this.rankLeftFrame.addChild(this.selfRankNum);
	    // The text reads "not on the list".
	    TextBlock unranked = new TextBlock("未上榜", new Point(10.0F, 303.0F), new Size(
	      120.0F, 16.0F), 42, 1);
	    this.unrankedText = unranked;
	    this.rankLeftFrame.addChild(this.unrankedText);
	    this.awardButton = new ToggleButton(this, "pvp_btn_award", 145.0F, 282.0F);
	    this.awardButton.setPressedText("pvp_btn_award_down");
	    this.awardButton.setAlpha(5);
	    this.rankLeftFrame.addChild(this.awardButton);
	    // An award label sits over the button at the same position and runs a repeating sequence;
	    // refreshAwardButton shows it only while a reward is ready.
	    this.awardLabel = new TextNode("pvp_btn_award", 145.0F, 282.0F);
	    this.rankLeftFrame.addChild(this.awardLabel);
	    Sequence awardBlink = new Sequence();
	    awardBlink.add(new ScaleTo(1.0F, 5.0F));
	    awardBlink.add(new DelayAction(0.1F));
	    awardBlink.add(new ScaleTo(1.0F, 30.0F));
	    awardBlink.add(new DelayAction(1.0F));
	    awardBlink.setRepeat(-1);
	    ActionRunner.getInstance().runAction(this.awardLabel, awardBlink);

	    this.rankRightFrame = new TextNode("pvp_rank_frame_right", 302.0F, 52.0F, 1.0F, 0.9766F);
	    this.rankPanel.addChild(this.rankRightFrame);
	    this.rankEntries = new ScrollList(435.0F, 262.0F, 1);
	    this.rankEntries.setPosition(28.0F, 53.0F);
	    this.rankRightFrame.addChild(this.rankEntries);
	    this.barOffset = 50.0F;
	    float offset = this.barOffset;
	    this.rankBarBg = new TextNode("pvp_rank_bar_bg", 441.0F, offset, 1.0F, 0.9766F);
	    this.rankRightFrame.addChild(this.rankBarBg);
	    this.rankBar = new TextNode("pvp_rank_bar", 0.0F, 0.0F);
	    this.rankBarBg.addChild(this.rankBar);

	    this.rankBarBg.disableClipping(true);
	    this.rankBarBg.setEnabledRecursive(false);
	    this.rankBarBg.alignTo(0.6F, this.rankBarBg.getScaleY(), 2, 0);
	    // Note text: points are settled and reset every Wednesday night between 23:00 and 24:00,
	    // and rank rewards can be claimed after settlement.
	    this.rankRightFrame.addChild(new TextBlock(
	      "每周三晚23点到24点结算积分并清零，结算后即可领取排名奖励", new Point(15.0F, 323.0F), new Size(
	      457.0F, 12.0F), 42, 1));
	    this.rankList = new ScrollList(256.0F, 172.0F, 1);
	    this.rankList.setPosition(9.0F, 100.0F);
	    this.rankLeftFrame.addChild(this.rankList);
	    // Fills the rank panel from the data the manager holds now; onEvent calls the same methods
	    // for events 15 and 28 to 32.
	    refreshUserRank();
	    refreshSelfRank();
	    buildRankList();
	    refreshRankInfo();
	    refreshAwardButton();
	    buildRecordList();
	    // Applies the stored tab, 1 by default, before the entrance slides start.
	    switchTab(this.currentTab);

	    // Entrance: the top bar starts 50 pixels up and translates back; the bottom bar starts 80
	    // down and moves up 80.
	    Translation topSlide = new Translation(this.slideSpeed, 0.0F, 0.0F);
	    this.topBar.setY(this.topBar.getY() - 50.0F);
	    ActionRunner.getInstance().runAction(this.topBar, topSlide);

	    MoveBy bottomSlide = new MoveBy(this.slideSpeed, 0.0F, -80.0F);
	    this.bottomFrame.setY(this.bottomFrame.getY() + 80.0F);
	    ActionRunner.getInstance().runAction(this.bottomFrame, bottomSlide);

	    // The start button starts 200 to the right, waits for the bars, slides 210 left and
	    // bounces 10 right, ending where it was placed.
	    this.startButton.setX(this.startButton.getX() + 200.0F);

	    DelayAction startDelay = new DelayAction(this.slideSpeed);
	    MoveBy startSlide = new MoveBy(0.2F, -210.0F, 0.0F);
	    MoveBy startBounce = new MoveBy(0.08F, 10.0F, 0.0F);
	    Sequence startAnim = new Sequence(startDelay, startSlide);
	    startAnim.add(startBounce);
	    ActionRunner.getInstance().runAction(this.startButton, startAnim);
	    MusicManager.playSoundThrottled(51);
	}

	/**
	 * Moves the top bar up 50 and the bottom bar down 80, the reverse of the entrance offsets in
	 * onHide, and runs SlideCallback once the bottom move ends. At the same time the visible panel
	 * of tab 0, 1 or 2 moves up 480; the rank tab's panel does not move.
	 */
	public final void slideIn() {
		MoveBy topSlide = new MoveBy(this.slideSpeed, 0.0F, -50.0F);
		ActionRunner.getInstance().runAction(this.topBar, topSlide);
		MoveBy bottomSlide = new MoveBy(this.slideSpeed, 0.0F, 80.0F);
		SlideCallback slideCallback = new SlideCallback(this);
		Sequence bottomAnim = new Sequence(bottomSlide, slideCallback);
		ActionRunner.getInstance().runAction(this.bottomFrame, bottomAnim);
		if (this.currentTab == 0) {
			MoveBy panelSlide = new MoveBy(this.slideSpeed, 0.0F, -480.0F);
			ActionRunner.getInstance().runAction(this.productPanel, panelSlide);
		} else if (1 == this.currentTab) {
			MoveBy panelSlide = new MoveBy(this.slideSpeed, 0.0F, -480.0F);
			ActionRunner.getInstance().runAction(this.recordList, panelSlide);
		} else if (2 == this.currentTab) {
			MoveBy panelSlide = new MoveBy(this.slideSpeed, 0.0F, -480.0F);
			ActionRunner.getInstance().runAction(this.recordFrame, panelSlide);
		}

		MusicManager.playSoundThrottled(51);
	}

	/**
	 * Gives the player a random nickname as device key, then opens a PvpRoom if the network is
	 * available. Otherwise a PvpAiMatch dialog says the match will be against the AI, that online
	 * play earns points and rewards, and that confirming leads to network settings.
	 */
	protected final void onStart() {
		this.player.setDeviceKey(GameConfig.randomNickname());
		if(GameManager.isNetworkAvailable())
		{
			PvpRoom room = new PvpRoom();
			room.show();
		}
		else
		{
			ConfirmDialog dialog = new PvpAiMatch(this);
			dialog.setAlignment(0, 3);
			String str = "当前网络未连接，你将和AI进行pk\n联网对战可以获得积分，赢取丰厚奖励\n点击确定，设定网络";
			dialog.setTextWidth(310.0F);
			dialog.show(str, 2);

		}
	}
}
