/*
 * Builds and animates the player upgrade screen: a background with a return top bar, and a player
 * panel holding the level, exp bar, power number and a list of stat rows. onHide creates the whole
 * node tree, then flips the title to "Player_Title" and slides the panel from y 485 up to 59.
 * updateIndices, run by the return button and by onShow, plays the reverse: it flips the title
 * back to "base_title", slides the panel down to 485, and finally changes to scene 3. onEvent
 * forwards numbered events to the top bar or the MainMenu panel, so it relies on onHide having
 * built them.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Translation;
import app.scene.NumberSprite;
import app.scene.Scene;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.scene.Point;
import app.scene.Size;
import app.engine.widget.ScrollList;
import com.jallatro.main.GameManager;
import com.jallatro.audio.MusicManager;
import com.jallatro.tools.GameConfig;

public final class UpgradeScreen extends Scene
{
    private TextNode background = null;
    TopBar baseTitle = null;
    private TextNode sniper = null;
    private TextNode playerBack = null;
    private NumberSprite levelNumber = null;
    private TextNode levelBar = null;
    private NumberSprite countNumber = null;
    private TextBlock statusText = null;
    private ScrollList statList = null;
    /**
     * Passed as the first argument of every ScaleTo and Translation here; updateIndices halves it
     * for the title flip but not for the panel slide.
     */
    private float barWidth = 0.3f;
    private MainMenu playerPanel = null;

    public UpgradeScreen()
    {
        this.setSceneId(9);
    }

    // Flips the title back, slides the panel out, then switches to screen 3.
    final void updateIndices()
    {
        // Scales the title to (0.01, 1.0), swaps its text, regrows it, then changes scene; the
        // scene change waits because it is the last step of the sequence.
        ScaleTo indices = new ScaleTo(this.barWidth / 2, 0.01f, 1.0f);
        BaseTitleAction title = new BaseTitleAction(this);
        StageAction back = new StageAction(this);
        ScaleTo baseTitle = new ScaleTo(this.barWidth / 2, 1.0f, 1.0f);
        Sequence changePtTitle = new Sequence(indices, title);
        changePtTitle.add(baseTitle);
        changePtTitle.add(back);
        TextNode changePtTitle2 = this.baseTitle.getTitle();
        ActionRunner.getInstance().runAction(changePtTitle2,
            changePtTitle);
        // Slides the panel back to y 485, the start point used in onHide, as an action on its own
        // node apart from the title sequence.
        Translation toBasePt = new Translation(this.barWidth, 367.0f, 485.0f);
        TextNode changePtTitle3 = this.playerBack;
        ActionRunner.getInstance().runAction(changePtTitle3, toBasePt);
        MusicManager.playSoundThrottled(51);
    }

    @Override
    public final void onEvent(int type, Object param)
    {
        // Event types other than 0, 11, 12, 14 and 36 are ignored, and param is never read.
        switch (type)
        {
            case 0:
            {
                this.baseTitle.startCoinAnimation();
                break;
            }
            case 11:
            {
                this.baseTitle.refreshQuestRedPoint();
                break;
            }
            case 12:
            {
                this.baseTitle.updateIndices();
                break;
            }
            case 14:
            {
                this.playerPanel.updateGiftButton();
                break;
            }
            case 36:
            {
                this.playerPanel.updateIndices();
                break;
            }
        }
    }

    @Override
    public final void onEnter()
    {
        this.setEnabledRecursive(true);
    }

    @Override
    public final void onShow()
    {
        // Runs the exit sequence, which reads baseTitle and playerBack; both are created in
        // onHide, so onHide must have run first.
        this.updateIndices();
    }

    @Override
    public final void onHide()
    {
        // Each call creates new nodes and adds them as children.
        super.onHide();
        this.setSize(802.0f, 482.0f);
        this.background = new TextNode("common_bg", 0.0f,
            0.0f);
        this.background.setScaleX(1.5722656f, false);
        this.addChild(this.background);
        // The top bar is a ReturnButton3, so its back press calls updateIndices on this screen.
        this.baseTitle = new ReturnButton3(this, "base_title", 371.0f,
            13.0f);
        this.baseTitle.setPosition(0.0f, 0.0f);
        this.background.addChild(this.baseTitle);
        this.sniper = new TextNode("base_sniper", 73.0f, 47.0f);
        this.background.addChild(this.sniper);
        // The panel starts at y 485, past the 482 scene height, and slides up to 59 at the end of
        // this method.
        this.playerBack = new TextNode("Player_Back", 367.0f,
            485.0f);
        this.addChild(this.playerBack);
        this.levelNumber = new NumberSprite("base_num_",
            GameManager.getGameState().getLevel(), 120.0f, 25.0f, 14.0f);
        this.playerBack.addChild(this.levelNumber);
        // Progress ratio used to scale and position the level bar
        float ratio = (float)GameManager.getGameState().getLevelExp() / (float)GameManager.getGameState().getExpNeeded();
        this.levelBar = new TextNode("base_level_bar",
            72.0f - 6.0f * ratio, 74.0f);
        this.levelBar.setSize(172.0f, 15.0f);
        this.playerBack.addChild(this.levelBar);

        // An empty bar is hidden; otherwise the ratio is stretched by a fixed factor. For example,
        // 50 of 100 exp gives 0.5, then about 0.785, and the x then becomes 72 - 6 × 0.785 ≈ 67.3.
        if (ratio == 0.0f)
        {
            this.levelBar.setVisible(false);
        }
        else
        {
            this.levelBar.setVisible(true);
            ratio = ratio * 1.5697675f;
        }

        this.levelBar.setScaleX(ratio, false);
        // X is recomputed from the stretched ratio, replacing the position given at construction.
        this.levelBar.setX(72.0f - 6.0f * ratio);
        this.countNumber = new NumberSprite("base_num_",
            GameManager.getGameState().getPower(), 105.0f, 56.0f, 14.0f);
        this.playerBack.addChild(this.countNumber);
        // Shows raw exp as "current/needed", for example "50/100".
        this.statusText = new TextBlock(GameManager.getGameState().getLevelExp() + "/" +
                GameManager.getGameState().getExpNeeded(), new Point(220.0f, 62.0f),
                new Size(100.0f, 12.0f), 4, 14, 2, 1);
        this.playerBack.addChild(this.statusText);
        this.statList = new ScrollList(350.0f, 300.0f, 1);
        this.statList.setPosition(22.0f, 96.0f);
        // Scrolling and bounce are off, so the list acts as a fixed column of rows.
        this.statList.setScrollable(false);
        this.statList.setBounceEnabled(false);
        this.playerBack.addChild(this.statList);

        // One StatRow per statNames entry; StatRow fills in text only for indices 0 to 5.
        for (int i = 0; i < GameConfig.statNames.length; i++)
        {
            this.statList.addItem(new StatRow(this, i));
        }

        this.playerPanel = new MainMenu();
        this.playerPanel.setPosition(0.0f, 70.0f);
        this.addChild(this.playerPanel);
        // Title flip in: shrink, swap the text to "Player_Title", then regrow, using the full
        // barWidth for each scale step.
        ScaleTo shrink = new ScaleTo(this.barWidth, 0.01f, 1.0f);
        PlayerTitleAction title = new PlayerTitleAction(this);
        ScaleTo grow = new ScaleTo(this.barWidth, 1.0f, 1.0f);
        Sequence sequence = new Sequence(shrink, title);
        sequence.add(grow);
        TextNode titleNode = this.baseTitle.getTitle();
        ActionRunner.getInstance().runAction(titleNode, sequence);
        Translation slideIn = new Translation(this.barWidth, 367.0f, 59.0f);
        TextNode panel = this.playerBack;
        ActionRunner.getInstance().runAction(panel, slideIn);
        // Plays sound 51, the same one played by updateIndices on exit.
        MusicManager.playSoundThrottled(51);
    }
}
