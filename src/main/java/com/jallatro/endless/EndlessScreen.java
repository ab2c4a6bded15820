/*
 * Scene for the endless mode's ranking and entry screen. onHide builds every node, switches to
 * view 1 when the previous scene id is 18, loads ranks and slides the panels and buttons in.
 * setMode then swaps between the two lists and their score texts. onEvent refreshes parts of the
 * screen as shared state changes, and events 18 and 24 run updateIndices, which either opens the
 * unlock panel or starts the exit transition. playIntro runs that transition and changes scene
 * only after the start button's move ends.
 */
package com.jallatro.endless;

import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Scene;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ScrollList;
import com.jallatro.audio.MusicManager;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.gameplay.GunLevels;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.stage.TopBar;
import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Translation;

public final class EndlessScreen extends Scene {
    private TextNode background = null;
    TopBar playModeCtrl = null;
    private TextNode leftPanel = null;
    private TextNode rightPanel = null;
    private TextNode rankTitle = null;
    private Button2 weekButton = null;
    private Button2 dayButton = null;
    private Button2 startButton = null;
    private ScrollList weekList = null;
    private ScrollList dayList = null;
    private TextNode playerInfo = null;
    private TextBlock playerNameText = null;
    private NumberSprite baseNumText = null;
    private Button2 setButton = null;
    private Button2 lastWeekButton = null;
    private TextNode myScorePanel = null;
    private TextBlock myRankText = null;
    private TextBlock myScoreText = null;
    private TextBlock nameText = null;
    private TextBlock maxScoreTitle = null;
    private TextBlock scoreText = null;
    /**
     * Passed as the first argument of every move, scale and translation here, so changing it
     * changes all of them together. The flip halves use speed / 2.
     */
    float speed = 0.2f;
    private final byte weekMode = (byte) 0;
    private final byte dayMode = (byte) 1;
    /**
     * Current view, 0 or 1. Only onHide assigns it, and only to 1, so once view 1 is chosen, later
     * builds keep it.
     */
    private byte mode = (byte) 0;

    public EndlessScreen() {
        setSceneId(17);
    }

    /**
     * Needs every node from onHide to exist. Byte 0 shows dayList with the rank, score and name
     * texts and the last-week button. Byte 1 shows weekList with the max-score texts, refreshes
     * its prize states and hides the last-week button. The button for the active view is disabled.
     * Any other value changes nothing.
     */
    void setMode(byte aMode) {
        if (aMode == (byte) 0) {
            this.rankTitle.setText("Endless_RankTitle_Week");
            this.dayList.setVisible(true);
            this.dayList.setEnabledRecursive(true);
            this.weekButton.setState((byte) 0);
            this.weekButton.setEnabledRecursive(false);
            this.dayButton.setEnabledRecursive(true);
            this.dayButton.setState((byte) 1);
            this.weekList.setVisible(false);
            this.weekList.setEnabledRecursive(false);
            this.leftPanel.setText("Endless_Left_Week");
            this.myScorePanel.setY(275.0f);
            this.myRankText.setVisible(true);
            this.myScoreText.setVisible(true);
            this.nameText.setVisible(true);
            this.maxScoreTitle.setVisible(false);
            this.scoreText.setVisible(false);
            this.lastWeekButton.setVisible(true);
            this.lastWeekButton.setEnabledRecursive(true);
        } else if (aMode == (byte) 1) {
            this.rankTitle.setText("Endless_RankTitle_Day");
            this.weekButton.setEnabledRecursive(true);
            this.weekButton.setState((byte) 1);
            this.dayList.setVisible(false);
            this.dayList.setEnabledRecursive(false);
            this.weekList.setVisible(true);
            this.weekList.setEnabledRecursive(true);
            this.dayButton.setState((byte) 0);
            this.dayButton.setEnabledRecursive(false);
            this.leftPanel.setText("Endless_Left_Day");
            this.myScorePanel.setY(322.0f);
            this.myRankText.setVisible(false);
            this.myScoreText.setVisible(false);
            this.nameText.setVisible(false);
            this.maxScoreTitle.setVisible(true);
            this.scoreText.setVisible(true);
            refreshList();
            this.lastWeekButton.setVisible(false);
            this.lastWeekButton.setEnabledRecursive(false);
        }
    }

    /**
     * For scene 16 the title flips: it is scaled to 0.01 across x, FlipEffect runs, and it is
     * scaled back, each step taking speed / 2. For any other id the top bar gets a Translation of
     * 0, -85. In both cases the week and day buttons move 100 right, the start button moves 100
     * down, and the panels slide out.
     */
    void playIntro(int nextSceneId) {
        MoveBy moveUp;
        Sequence sequence = new Sequence();
        if (nextSceneId == 16) {
            sequence.add(new ScaleTo(this.speed / 2.0f, 0.01f, 1.0f));
            sequence.add(new FlipEffect(this));
            sequence.add(new ScaleTo(this.speed / 2.0f, 1.0f, 1.0f));
            ActionRunner.getInstance().runAction(this.playModeCtrl.getTitle(), sequence);
        } else {
            sequence.add(new Translation(this.speed, 0.0f, -85.0f));
            ActionRunner.getInstance().runAction(this.playModeCtrl, sequence);
        }
        ActionRunner.getInstance().runAction(this.weekButton, new MoveBy(this.speed, 100.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.dayButton, new MoveBy(this.speed, 100.0f, 0.0f));
        moveUp = new MoveBy(this.speed, 0.0f, 100.0f);
        // ChangeStageAction is chained after the start button's move, so the scene changes only
        // when that move ends; the other animations run alongside it.
        Sequence sequence2 = new Sequence(moveUp, new ChangeStageAction(this, nextSceneId));
        ActionRunner.getInstance().runAction(this.startButton, sequence2);
        slideOut();
        MusicManager.playSoundThrottled(51);
    }

    /**
     * Moves the left panel 600 right and the right panel 600 left. onHide first offsets them the
     * other way, so they end where they were created; for example, the right panel goes from 417
     * to 1017 and back to 417.
     */
    final void slideIn() {
        ActionRunner.getInstance().runAction(this.leftPanel, new MoveBy(this.speed, 600.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.rightPanel, new MoveBy(this.speed, -600.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.lastWeekButton, new Translation(this.speed, 0.0f, -33.0f));
    }

    /**
     * Reverses slideIn for both panels, sending each 600 units off its side. The last-week button
     * gets a Translation of -600, -33 instead of slideIn's 0, -33.
     */
    final void slideOut() {
        ActionRunner.getInstance().runAction(this.leftPanel, new MoveBy(this.speed, -600.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.rightPanel, new MoveBy(this.speed, 600.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.lastWeekButton, new Translation(this.speed, -600.0f, -33.0f));
    }

    /**
     * The null check covers event 25 arriving before onHide builds the list. Every entry must be
     * an EndlessPrizePanel, as onHide adds.
     */
    private void refreshList() {
        if (this.weekList != null) {
            int i;
            int listSize = this.weekList.items.size();
            for (i = 0; i < listSize; i++) {
                ((EndlessPrizePanel) this.weekList.items.get(i)).refreshPrizeState();
            }
        }
    }

    /**
     * Writes the level text and stage into the texts view 0 shows, and the level into view 1's
     * score. It has no null checks, so onHide must have built these texts first.
     */
    private void refreshScores() {
        this.myRankText.setText(EndlessData.getInstance().getLevelText());
        this.myScoreText.setText(new StringBuilder().append(EndlessData.getInstance().getStage()).toString());
        this.scoreText.setText(new StringBuilder().append(EndlessData.getInstance().getLevel()).toString());
    }

    @Override
    public final void onEvent(int event, Object arg1) {
        switch (event) {
            case 0:
                this.playModeCtrl.startCoinAnimation();
                return;
            case 1:
                // The null checks in this switch let these events arrive before onHide builds the
                // nodes; cases 0, 11, 12 and 26 have no such check.
                if (this.baseNumText != null) {
                    this.baseNumText.setValue(GameManager.getGameState().getLevel());
                    return;
                }
                return;
            case 11:
                this.playModeCtrl.refreshQuestRedPoint();
                return;
            case 12:
                this.playModeCtrl.updateIndices();
                return;
            case 15:
                if (this.playerNameText != null) {
                    GameManager.getGameState();
                    this.playerNameText.setText(GameProgress.getDeviceKey());
                }
                if (this.nameText != null) {
                    GameManager.getGameState();
                    this.nameText.setText(GameProgress.getDeviceKey());
                    return;
                }
                return;
            case 18:
            // Event 24 is the one EndlessUnlockPanel dispatches after an unlock, so entry is
            // retried here.
            case 24:
                updateIndices();
                return;
            case 25:
                refreshList();
                return;
            case 26:
                refreshScores();
                return;
            case 27:
                // Each dayList entry must be a RankRowPanel, as onHide adds five.
                if (this.dayList != null) {
                    int i;
                    int listSize = this.dayList.items.size();
                    for (i = 0; i < listSize; i++) {
                        ((RankRowPanel) this.dayList.items.get(i)).refreshRankText();
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Example: when spendCoins(-1) returns false and the max unlocked index is 4, the unlock panel
     * opens and nothing else happens. A true return, or index 9, goes on to request state 16.
     */
    protected final void updateIndices() {
        // Without an entry available, the unlock panel is shown unless the unlock state is 9
        if (!EndlessData.getInstance().spendCoins(-1)) {
            GameManager.getGameState().getLevelHelper();
            if (GunLevels.getMaxUnlockedIndex() != 9) {
                EndlessUnlockPanel.getInstance().show();
                return;
            }
        }
        // If the texture cache refuses state 16 the screen simply stays. On success the player is
        // flagged as endless before the exit toward scene 6 starts.
        if (GameManager.getInstance().textureCache.requestState(16)) {
            GameManager.getPlayerState().setEndless(true);
            playIntro(6);
        }
    }

    @Override
    public final void onEnter() {
        setEnabledRecursive(true);
    }

    /**
     * Runs the same transition used when leaving, aimed at scene 16.
     */
    @Override
    public final void onShow() {
        playIntro(16);
    }

    /**
     * Builds the whole screen rather than tearing anything down. It submits the rank, creates
     * every node, chooses the view, loads ranks and starts the entry animations.
     */
    @Override
    public final void onHide() {
        super.onHide();
        setSize(802.0f, 482.0f);
        EndlessData.getInstance();
        EndlessData.submitRank();
        this.background = new TextNode("common_bg", 0.0f, 0.0f);
        this.background.setScaleX(1.5722656f, false);
        addChild(this.background);
        // The texture follows mode, which at this point still holds any view 1 setting from an
        // earlier call.
        this.leftPanel = new TextNode(this.mode == (byte) 0 ? "Endless_Left_Week" : "Endless_Left_Day", 0.0f, 33.0f);
        addChild(this.leftPanel);
        this.rightPanel = new TextNode("Endless_RightBack", 417.0f, 52.0f);
        addChild(this.rightPanel);
        this.rankTitle = new TextNode("Endless_RankTitle_Week", 30.0f, 10.0f);
        this.rightPanel.addChild(this.rankTitle);
        this.dayList = new ScrollList(340.0f, 282.0f, 1);
        this.dayList.setSpacing(0.0f, 40.0f);
        this.dayList.setScrollable(false);
        this.dayList.setPaged(false);
        this.rightPanel.addChild(this.dayList);
        // Five rank rows go in dayList and six prize panels in weekList; event 27 and refreshList
        // cast the entries to these types.
        for (int i = 0; i < 5; i++) {
            this.dayList.addItem(new RankRowPanel(this, i));
        }
        this.weekList = new ScrollList(340.0f, 282.0f, 1);
        this.weekList.setSpacing(0.0f, 40.0f);
        this.weekList.setScrollable(false);
        this.weekList.setPaged(false);
        this.rightPanel.addChild(this.weekList);
        for (int i2 = 0; i2 < 6; i2++) {
            this.weekList.addItem(new EndlessPrizePanel(this, i2));
        }
        this.myScorePanel = new TextNode("Endless_MyScore_Back", 0.0f, 322.0f);
        this.rightPanel.addChild(this.myScorePanel);
        this.myRankText = new TextBlock("", new Point(5.0f, 18.0f), new Size(70.0f, 20.0f), 51, 16, 1, 1);
        this.myScorePanel.addChild(this.myRankText);
        this.myScoreText = new TextBlock("", new Point(250.0f, 18.0f), new Size(90.0f, 20.0f), 51, 18, 1, 1);
        this.myScorePanel.addChild(this.myScoreText);
        GameManager.getGameState();
        this.nameText = new TextBlock(GameProgress.getDeviceKey(), new Point(110.0f, 18.0f), new Size(120.0f, 20.0f), 51, 18, 1, 1);
        this.myScorePanel.addChild(this.nameText);
        this.maxScoreTitle = new TextBlock("最高积分", new Point(5.0f, 10.0f), new Size(90.0f, 20.0f), 54, 16, 1, 1);
        this.myScorePanel.addChild(this.maxScoreTitle);
        this.scoreText = new TextBlock("", new Point(90.0f, 10.0f), new Size(170.0f, 20.0f), 54, 18, 1, 1);
        this.myScorePanel.addChild(this.scoreText);
        // Must come after myRankText, myScoreText and scoreText are created, since it writes to
        // all three.
        refreshScores();
        this.playerInfo = new TextNode("Endless_PlayerInfo", 0.0f, 425.0f);
        addChild(this.playerInfo);
        this.baseNumText = new NumberSprite("base_num_", GameManager.getGameState().getLevel(), 70.0f, 18.0f, 13.0f);
        this.playerInfo.addChild(this.baseNumText);
        GameManager.getGameState();
        this.playerNameText = new TextBlock(GameProgress.getDeviceKey(), new Point(195.0f, 20.0f), new Size(160.0f, 18.0f), 4);
        this.playerInfo.addChild(this.playerNameText);
        this.setButton = new OpenRankButton(this, "Endless_Btn_Set", 360.0f, 17.0f);
        this.setButton.setPressedText("Endless_Btn_Set_pre");
        this.playerInfo.addChild(this.setButton);
        this.startButton = new StartButton(this, "Endless_Btn_Start", 585.0f, 405.0f);
        this.startButton.setPressedText("Endless_Btn_Start_pre");
        addChild(this.startButton);
        // With at least one coin the start button shows the free textures; a count of 0 keeps the
        // normal start textures.
        if (EndlessData.getInstance().getCoinCount() > 0) {
            this.startButton.setText("Endless_Btn_Free");
            this.startButton.setPressedText("Endless_Btn_Free_pre");
        }
        this.lastWeekButton = new ReturnToMainButton(this, "Endless_Btn_LastWeek", 0.0f, -100.0f);
        this.lastWeekButton.setPressedText("Endless_Btn_LastWeek_pre");
        this.playerInfo.addChild(this.lastWeekButton);
        this.playModeCtrl = new MenuButton(this, "PlayMode_Title", 338.0f, 13.0f);
        this.playModeCtrl.setPosition(0.0f, 0.0f);
        addChild(this.playModeCtrl);
        this.weekButton = new PrizeOptionOneButton(this, "Endless_Btn_Week", 757.0f, 56.0f);
        this.weekButton.setPressedText("Endless_Btn_Week_pre");
        addChild(this.weekButton);
        this.dayButton = new PrizeOptionTwoButton(this, "Endless_Btn_Day", 757.0f, 232.0f);
        this.dayButton.setPressedText("Endless_Btn_Day_pre");
        addChild(this.dayButton);
        // Coming from scene 18 opens view 1; any other previous scene keeps the current mode.
        if (GameConfig.previousSceneId == 18) {
            this.mode = (byte) 1;
        }
        // Must come after every node setMode touches is built, including the week and day buttons
        // just above.
        setMode(this.mode);
        EndlessData.getInstance().loadRanks();
        Sequence sequence = new Sequence(new ScaleTo(this.speed, 0.01f, 1.0f), new SlideEffect(this));
        sequence.add(new ScaleTo(this.speed, 1.0f, 1.0f));
        ActionRunner.getInstance().runAction(this.playModeCtrl.getTitle(), sequence);
        // Each node is first pushed away and then animated back by the same amount. For example,
        // the week button's x goes from 757 to 857 and then moves back to 757.
        this.leftPanel.setX(this.leftPanel.getX() - 600.0f);
        this.rightPanel.setX(this.rightPanel.getX() + 600.0f);
        slideIn();
        this.weekButton.setX(this.weekButton.getX() + 100.0f);
        this.dayButton.setX(this.dayButton.getX() + 100.0f);
        ActionRunner.getInstance().runAction(this.weekButton, new MoveBy(this.speed, -100.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.dayButton, new MoveBy(this.speed, -100.0f, 0.0f));
        this.playerInfo.setY(this.playerInfo.getY() + 100.0f);
        ActionRunner.getInstance().runAction(this.playerInfo, new MoveBy(this.speed, 0.0f, -100.0f));
        this.startButton.setY(this.startButton.getY() + 100.0f);
        ActionRunner.getInstance().runAction(this.startButton, new MoveBy(this.speed, 0.0f, -100.0f));
        MusicManager.playSoundThrottled(51);
    }
}
