/*
 * Modal panel showing last week's endless ranking. When its slot is registered, the shared
 * instance lays out a dimmed backdrop, five rank rows and a strip with the player's stage text,
 * name and last-week stage. It also adds a prize button when the claim state is not 0, and a close
 * button. Texts are read from EndlessData and GameProgress at that moment. The close button and
 * event 25 both lead to pause, which logs a click under the close button's texture name before the
 * base class pauses.
 */
package com.jallatro.endless;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;

public final class EndlessRankPanel extends LayerNode {
    public static EndlessRankPanel instance = null;
    private TextNode lastWeekTitle = null;
    private TextNode rightBack = null;
    private Button2 closeButton = null;
    private TextNode myScoreBack = null;
    private TextBlock rankText = null;
    private TextBlock scoreText = null;
    private Button2 prizeButton = null;
    private TextBlock nameText = null;

    public EndlessRankPanel() {
        super(122);
    }

    /**
     * Lazily creates the single shared panel on the first call and returns that same one on later
     * calls.
     */
    public static EndlessRankPanel getInstance() {
        if (instance == null) {
            instance = new EndlessRankPanel();
        }
        return instance;
    }

    @Override
    public final void handleEvent(int arg1, Object arg2) {
        // Event 25 closes the panel only while it is running, and is ignored otherwise.
        if (arg1 == 25 && isRunning()) {
            pause();
        }
    }

    @Override
    public final void registerSlot() {
        super.registerSlot();
        setSize(800.0f, 480.0f);
        TextNode grey = new TextNode("grey", 0.0f, 0.0f);
        grey.setScale(402.0f, 242.0f);
        addChild(grey);
        this.lastWeekTitle = new TextNode("Endless_Lastweek_Title", 233.0f, 33.0f);
        addChild(this.lastWeekTitle);
        this.rightBack = new TextNode("Endless_RightBack", 1.0f, 47.0f);
        this.lastWeekTitle.addChild(this.rightBack);
        this.rightBack.addChild(new TextNode("Endless_RankTitle_Week", 30.0f, 10.0f));
        for (int i = 0; i < 5; i++) {
            RankRow rank = new RankRow(this, i);
            // Rows step down 47 units from y 40: row 0 sits at 40 and row 4 at 228, so the last
            // row ends exactly where the score strip starts at 275.
            rank.setPosition(0.0f, (float) ((i * 47) + 40));
            this.rightBack.addChild(rank);
        }
        this.myScoreBack = new TextNode("Endless_MyScore_Back", 0.0f, 275.0f);
        this.rightBack.addChild(this.myScoreBack);
        this.rankText = new TextBlock(EndlessData.getInstance().getStageText(), new Point(5.0f, 18.0f), new Size(70.0f, 20.0f), 51, 16, 1, 1);
        this.myScoreBack.addChild(this.rankText);
        GameManager.getGameState();
        this.nameText = new TextBlock(GameProgress.getDeviceKey(), new Point(110.0f, 18.0f), new Size(120.0f, 20.0f), 51, 18, 1, 1);
        this.myScoreBack.addChild(this.nameText);
        this.scoreText = new TextBlock(new StringBuilder().append(EndlessData.getInstance().getLastWeekStage()).toString(), new Point(250.0f, 18.0f), new Size(90.0f, 20.0f), 51, 18, 1, 1);
        this.myScoreBack.addChild(this.scoreText);
        // 0: no prize, 1: prize can be claimed, otherwise already claimed
        int st = EndlessData.getInstance().getClaimState();
        // Example: state 1 gives an active button, while state 2 keeps the button visible but in
        // button state 2 and disabled.
        if (st != 0) {
            this.prizeButton = new PrizeButton(this, "Endless_Btn_GetPrize", 5.0f, 10.0f);
            this.prizeButton.setPressedText("Endless_Btn_GetPrize_pre");
            this.prizeButton.setDisabledText("Endless_Btn_GetPrize_got");
            this.prizeButton.setPriority(this.slot);
            this.myScoreBack.addChild(this.prizeButton);
            if (st != 1) {
                this.prizeButton.setState((byte) 2);
                this.prizeButton.setEnabledRecursive(false);
            }
        }
        this.closeButton = new BoardCloseButton(this, "Common_BtnCloseX", 310.0f, 10.0f);
        this.closeButton.setPressedText("Common_BtnCloseX_pre");
        this.closeButton.setPriority(this.slot);
        this.closeButton.setScale(0.8f, 0.8f);
        this.lastWeekTitle.addChild(this.closeButton);
    }

    @Override
    public final void pause() {
        // Logs the click under the close button's name even when pause comes from event 25. It
        // needs registerSlot to have run first, since closeButton is null before that.
        AnalyticsTracker.reportEvent("Event_Btn_Click", new StringBuilder().append(getLayer()).toString(), "", "0", this.closeButton.getNormalText());
        super.pause();
    }
}
