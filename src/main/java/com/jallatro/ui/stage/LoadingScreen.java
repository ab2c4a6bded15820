/*
 * Shows the loading screen and drives its progress bar. onHide builds the node tree and resets
 * isFirst. The next onUpdate starts ProgressThread3 and two repeating actions on the bar head and
 * the second loading text. That thread writes progress and calls setProgress, which sizes the bar,
 * places its head and fades the dark mask. At 100 the thread calls playOpenAnimation, which hides
 * the bar, slides the backgrounds apart and ends by running DailyRewardTask.
 */
package com.jallatro.ui.stage;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Point;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

public final class LoadingScreen extends Scene {
    private TextNode mainImage = null;
    TextNode topBgLeft = null;
    private TextNode topBgRight = null;
    TextNode bottomBgLeft = null;
    private TextNode bottomBgRight = null;
    TextNode blackMask = null;
    TextNode upLight = null;
    TextNode downLight = null;
    TextNode loadingText = null;
    TextNode loadingText2 = null;
    SceneNode loadBar = null;
    private TextNode loadBarLeft = null;
    private TextNode loadBarRight = null;
    TextNode loadBarHead = null;
    TextBlock tip = null;
    /**
     * Percent from 0 to 100, written both by ProgressThread3 on its own thread and by setProgress.
     */
    float progress = 0.0f;
    private long loadingTime = 0;
    /**
     * True from onHide until the first onUpdate after it, so the loader thread and the repeating
     * actions start once per build of the tree.
     */
    private boolean isFirst = true;

    public LoadingScreen() {
        setSceneId(1);
    }

    // 加载完成后隐藏进度条，并把上下背景向两侧拉开
    static void playOpenAnimation(LoadingScreen screen) {
        screen.blackMask.setVisible(false);
        screen.tip.setVisible(false);
        screen.loadBar.setVisible(false);
        screen.loadBarHead.setVisible(false);
        // The head and second text carry the repeating sequences started in onUpdate; stopping
        // them here keeps them from running on hidden nodes.
        ActionRunner.getInstance().stopActions(screen.loadBarHead);
        ActionRunner.getInstance().stopActions(screen.loadingText2);
        screen.loadingText.setVisible(false);
        // Only the left backgrounds and the lights are moved; the right halves are their children
        // and follow. Top pieces shift by -40 then -220 and bottom pieces by +40 then +220, 260 in
        // all each way.
        Spawn firstMove = new Spawn();
        firstMove.add(new MoveBy(0.5f, 0.0f, -40.0f), screen.topBgLeft);
        firstMove.add(new MoveBy(0.5f, 0.0f, -40.0f), screen.upLight);
        firstMove.add(new MoveBy(0.5f, 0.0f, 40.0f), screen.bottomBgLeft);
        firstMove.add(new MoveBy(0.5f, 0.0f, 40.0f), screen.downLight);
        Spawn secondMove = new Spawn();
        secondMove.add(new MoveBy(0.5f, 0.0f, -220.0f), screen.topBgLeft);
        secondMove.add(new MoveBy(0.5f, 0.0f, -220.0f), screen.upLight);
        secondMove.add(new MoveBy(0.5f, 0.0f, 220.0f), screen.bottomBgLeft);
        secondMove.add(new MoveBy(0.5f, 0.0f, 220.0f), screen.downLight);
        DailyRewardTask rewardTask = new DailyRewardTask(screen);
        // The two moves run one after the other, and DailyRewardTask is added last, so it runs
        // only after both have finished.
        Sequence sequence = new Sequence(firstMove, secondMove);
        sequence.add(rewardTask);
        ActionRunner.getInstance().runAction(screen, sequence);
        MusicManager.playSoundThrottled(40);
    }

    /**
     * Caps stage at 100 but sets no lower bound. Width is progress times 8, so 0 to 100 spans 0 to
     * 800, the bar's full width. The head starts at bar y plus 10, reduced by up to 10 between
     * widths 226 and 583: width 232 gives bar y plus 5, 400 gives bar y, 577 gives bar y plus 5.
     */
    public final void setProgress(float stage) {
        if (stage >= 100.0f) {
            stage = 100.0f;
        }
        this.progress = stage;
        float width = this.progress * 8.0f;
        this.loadBar.setSize(width, 50.0f);
        float y = this.loadBar.getY() + 10.0f;
        if (width >= 226.0f) {
            if (width < 237.0f) {
                y -= (width - 227.0f);
            } else if (width < 572.0f) {
                y -= 10.0f;
            } else if (width < 583.0f) {
                y -= (582.0f - width);
            }
        }
        // The head sits 8 to the left of the bar's current end.
        this.loadBarHead.setPosition(width - 8.0f, y);
        // Mask alpha falls linearly: 20 at 0 percent, 10 at 50, 0 at 100.
        this.blackMask.setAlpha((int) ((1.0f - (this.progress / 100.0f)) * 20f));
    }

    @Override
    public final void onUpdate(long dt, Object controller) {
        this.loadingTime += dt;
        super.onUpdate(dt, controller);
        // Runs on the first update after onHide only; both sequences repeat until
        // playOpenAnimation stops them.
        if (this.isFirst) {
            new ProgressThread3(this).start();
            this.loadBarHead.setAlpha(0);
            Sequence headBlink = new Sequence(new ScaleTo(1.0f, 20.0f), new ScaleTo(1.0f, 0.0f));
            headBlink.setRepeat(-1);
            ActionRunner.getInstance().runAction(this.loadBarHead, headBlink);
            this.loadingText2.setAlpha(0);
            Sequence textBlink = new Sequence(new ScaleTo(1.0f, 20.0f), new ScaleTo(1.0f, 0.0f));
            textBlink.setRepeat(-1);
            ActionRunner.getInstance().runAction(this.loadingText2, textBlink);
        }
        this.isFirst = false;
    }

    @Override
    public final void onEnter() {
        // Starts the texture cache's resume step each time the scene is entered.
        GameManager.getInstance().textureCache.startResume();
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
        // The tree is built here: background and grey layer, split top and bottom backgrounds,
        // dark mask, loading texts, lights, three stacked tip lines and the bar.
        super.onHide();
        setSize(810f, 490f);
        // Resetting isFirst makes the next onUpdate start a new loader thread.
        this.isFirst = true;
        this.mainImage = new TextNode("common_bg", 0.0f, 0.0f);
        this.mainImage.setScaleX(1.5722656f, false);
        addChild(this.mainImage);
        TextNode grey = new TextNode("grey", 0f, 0f);
        grey.setSize(805f, 485f);
        this.mainImage.addChild(grey);
        this.topBgLeft = new TextNode("MainLoading_bg_top1", 0.0f, 0.0f);
        addChild(this.topBgLeft);
        this.topBgRight = new TextNode("MainLoading_bg_top2", 512.0f, 0.0f);
        this.topBgLeft.addChild(this.topBgRight);
        this.bottomBgLeft = new TextNode("MainLoading_bg_bottom1", 0.0f, 227.0f);
        addChild(this.bottomBgLeft);
        this.bottomBgRight = new TextNode("MainLoading_bg_bottom2", 512.0f, 0.0f);
        this.bottomBgLeft.addChild(this.bottomBgRight);
        this.blackMask = new TextNode("black", 0.0f, 0.0f);
        this.blackMask.setSize(805f, 485f);
        this.blackMask.setAlpha(20);
        addChild(this.blackMask);
        this.loadingText = new TextNode("ToMain_Text1", 345.0f, 400.0f);
        addChild(this.loadingText);
        // Both loading texts start hidden; loadingText2 is a child placed at -16, -15 from
        // loadingText.
        this.loadingText.setVisible(false);
        this.loadingText2 = new TextNode("ToMain_Text", -16f, -15f);
        this.loadingText.addChild(this.loadingText2);
        this.loadingText2.setVisible(false);
        this.upLight = new TextNode("ToMain_Light_Up", 307.0f, 49.0f);
        addChild(this.upLight);
        this.downLight = new TextNode("ToMain_Light_Down", 317.0f, 224.0f);
        addChild(this.downLight);
        this.tip = new TextBlock("抵制不良游戏 拒绝盗版游戏  注意自我保护 谨防受骗上当", new Point(0.0f, 420.0f), new Size(800.0f, 18.0f), 4, 1);
        this.tip.addChild(new TextBlock("适度游戏益脑 沉迷游戏伤身  合理安排时间 享受健康生活 ", new Point(0.0f, 23.0f), new Size(800.0f, 18.0f), 4, 1));
        this.tip.addChild(new TextBlock("健康游戏忠告", new Point(0.0f, -23.0f), new Size(800.0f, 18.0f), 4, 1));
        addChild(this.tip);
        // The bar is 800 wide at creation; setProgress resizes it to progress times 8.
        this.loadBar = new SceneNode();
        this.loadBar.setPosition(0.0f, 220.0f);
        this.loadBar.setSize(800.0f, 50.0f);
        this.loadBar.disableClipping(false);
        addChild(this.loadBar);
        this.loadBarLeft = new TextNode("ToMain_ProgressL", 0.0f, 0.0f);
        this.loadBar.addChild(this.loadBarLeft);
        this.loadBarRight = new TextNode("ToMain_ProgressR", 512.0f, -1.0f);
        this.loadBarLeft.addChild(this.loadBarRight);
        this.loadBarHead = new TextNode("ToMain_Progress_Head", 0.0f, 0.0f);
        addChild(this.loadBarHead);
        // Called last because it needs loadBar, loadBarHead and blackMask; it sets bar width 0 and
        // mask alpha 20.
        setProgress(0.0f);
        // Matches the id set in the constructor.
        GameConfig.currentSceneId = 1;
    }

}
