/*
 * Builds and updates the 800×100 header bar for a stage: background, title, back button, three top
 * buttons with red-dot badges, help and money buttons, and a coin counter with an icon and a
 * blinking add-coins marker. The constructor creates every child and sets the starting counter
 * through setCoins, which shrinks the font until the number fits. startCoinAnimation records how
 * far the displayed coins lag behind the game state and hands that to a ProgressTask run on this
 * node. updateIndices and refreshQuestRedPoint re-check the badges later.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.scene.BlinkSprite;
import app.scene.Button2;
import app.scene.Point;
import app.scene.Rect2;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.main.GameManager;
import com.jallatro.text.TextLayout;
import com.jallatro.ui.dialog.DailyLoginPanel;
import com.jallatro.ui.dialog.QuestScreen;

public class TopBar extends SceneNode {
	private TextNode topBg = null;
	private TextNode topBgRight = null;
	
	private TextNode title = null;
	private Button2 backButton = null;
	private Button2 activityButton = null;
	private Button2 loginButton = null;
	private Button2 questButtonTop = null;
	private Button2 helpButton = null;
	
	//activity
	TextNode activityBg = null;
	//login
	TextNode loginBg = null;
	private TextNode loginRedPoint = null;
	//quest
	TextNode questBg = null;
	private TextNode questRedPoint = null;
	
	Button2 moneyButton = null;
	
	/**
	 * The value currently displayed, which can differ from GameManager's state until a coin
	 * animation catches up.
	 */
	long coins = 0;
	
	private TextBlock coinsText = null;
	
	private TextNode moneyIcon = null;
	
	public TopBar(String title, float x, float y) {
		super();
		
		this.setSize(800, 100);
		
		this.topBg = new TextNode("top_bg", 0, 0);
		this.topBgRight = new TextNode("top_bg_right", 512, 0);
		this.topBg.addChild(this.topBgRight);
		this.addChild(this.topBg);
		
		this.title = new TextNode(title, x, y);
		this.addChild(this.title);
		
		this.backButton = new BackButton(this, "top_btn_back", 0, 7);
		this.backButton.setPressedText("top_btn_back_pre");
		this.backButton.setHitArea(new Rect2(0, 0, 60, 42));
		this.addChild(this.backButton);
		
		// Each of the three top buttons has a Top_Btn_pre node behind it, created hidden here.
		this.activityBg = new TextNode("Top_Btn_pre", 78, 6);
		this.addChild(activityBg);
		this.activityBg.setVisible(false);
		
		this.activityButton = new StartButtonOne(this, "Top_Btn_Activity", 87, 8);
		this.activityButton.setHitArea(new Rect2(0, 0, 40, 42));
		this.addChild(this.activityButton);
		
		this.loginBg = new TextNode("Top_Btn_pre", 138, 6);
		this.addChild(loginBg);
		this.loginBg.setVisible(false);
		
		this.loginButton = new StartButtonTwo(this, "Top_Btn_Login", 147, 8);
		this.loginButton.setHitArea(new Rect2(0, 0, 40, 42));
		this.addChild(this.loginButton);
		
		// Shown only while DailyLoginPanel reports a reward available; updateIndices re-checks
		// this later.
		this.loginRedPoint = new TextNode("common_red_point", 17, -4);
		this.loginButton.addChild(this.loginRedPoint);
		this.loginRedPoint.setVisible(DailyLoginPanel.isRewardAvailable());
		
		this.questBg = new TextNode("Top_Btn_pre", 198, 6);
		this.addChild(questBg);
		this.questBg.setVisible(false);
		
		this.questButtonTop = new StartButtonThree(this, "Top_Btn_Quest", 207, 8);
		this.questButtonTop.setHitArea(new Rect2(0, 0, 40, 42));
		this.addChild(this.questButtonTop);
		this.questRedPoint = new TextNode("common_red_point", 17, -4);
		this.questButtonTop.addChild(this.questRedPoint);
		
		GameManager.getGameState().getLevelHelper();
		boolean isQuestReady = QuestScreen.getInstance().countDailyReady() + QuestScreen.getInstance().countAchievementReady()
			> 0;
		// Here the quest badge is only ever hidden, never explicitly shown; refreshQuestRedPoint
		// sets it either way.
		if(!isQuestReady)
			this.questRedPoint.setVisible(false);
		
		this.helpButton = new StartButtonFour(this, "Top_Btn_Help", 539, 4);
		this.helpButton.setPressedText("Top_Btn_Help_pre");
		this.addChild(this.helpButton);
		
		
		// The money button is added to the bar but hidden right away.
		this.moneyButton = new StartButtonFive(this, "top_btn_money_pre", 610, 3);
		this.moneyButton.setPressedText("top_btn_money_pre");
		this.moneyButton.setHitArea(new Rect2(0, 0, 195, 45));
		this.addChild(this.moneyButton);
		this.moneyButton.setVisible(false);
		
		this.moneyIcon = new TextNode("Icon_Money", 0, 0);
		this.moneyIcon.setScale(0.60f, 0.60f);
		
		String coinStr = "" + GameManager.getGameState().getCoins();
		
		float fontSize = 18.5f;
		
		// The 90-wide box matches the 90 limit that setCoins fits the number into.
		this.coinsText = new TextBlock(coinStr, new Point(665, 19), new Size(90, fontSize), 53, 1);
		this.addChild(this.coinsText);
		
		// coinsText and moneyIcon must both exist before this call, since setCoins resizes one and
		// positions the other; the icon is attached to the counter only afterwards.
		this.setCoins(GameManager.getGameState().getCoins());
		
		this.coinsText.addChild(this.moneyIcon);

		//添加筹码按钮
		TextNode addMoneyDim = new TextNode("top_btn_add_dim", 755, 8);
		addMoneyDim.setAlpha(10);
		this.addChild(addMoneyDim);
		BlinkSprite addMoneyFlash = new BlinkSprite("top_btn_add", 0, 0);
		addMoneyFlash.setRange(20, 2);
		addMoneyFlash.setSpeed(2f);
		addMoneyDim.addChild(addMoneyFlash);
		
		
	}
	
	/**
	 * textSize starts at 18.5 and drops by 0.5 before each measurement, so 18.0 is the largest
	 * size tried. A number whose width at 18.0 is at most 90 keeps 18.0; otherwise 17.5, 17.0 and
	 * so on are tried until one fits. The icon is then placed 30 left of and 7 above the first
	 * line's box.
	 */
	public final void setCoins(long c) {
		this.coins = c;
		float textSize = 18.5f;
		while(true) {
			textSize -= 0.5f;
			String coinStr = "" + c;
			Size size = TextLayout.measure(coinStr, textSize);
			if(size.width <= 90){
				break;
			}
		}
		this.coinsText.setFontSize(textSize);
		this.coinsText.setText("" + c);
		Point pos = this.coinsText.getFirstLineBox();
		this.moneyIcon.setPosition(pos.x - 30, pos.y - 7);
	}
	
	/**
	 * Empty here; it is protected so that a subclass can react.
	 */
	protected void onBack() {
		
	}
	
	/**
	 * Refreshes only the login badge; the quest badge has its own refresh method.
	 */
	public final void updateIndices() {
		this.loginRedPoint.setVisible(DailyLoginPanel.isRewardAvailable());
	}
	
	public final void startCoinAnimation() {
		// Stopping earlier actions first keeps two counter animations from running on this node at
		// once.
		ActionRunner.getInstance().stopActions(this);
		// Positive when coins were gained: a display of 1000 against a state of 1500 gives 500.
		this.coinDelta = GameManager.getGameState().getCoins() - this.coins;
		ProgressTask progressCoin = new ProgressTask(this);
		ActionRunner.getInstance().runAction(this, progressCoin);
	}

	long coinDelta = 0;

	public final TextNode getTitle() {
		return this.title;
	}
	
	public final void refreshQuestRedPoint(){
		GameManager.getGameState().getLevelHelper();
		boolean isQuestReady = QuestScreen.getInstance().countDailyReady() + QuestScreen.getInstance().countAchievementReady()
			> 0;
		this.questRedPoint.setVisible(isQuestReady);
	}
}
