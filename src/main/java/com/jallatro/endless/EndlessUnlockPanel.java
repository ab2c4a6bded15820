/*
 * Modal panel offering the endless unlock. When its slot is registered, the shared instance builds
 * a dimmed backdrop, a two-half panel with its text and close button, and a strip holding the buy
 * button, then animates them in. A successful tryUnlock, or event 2 carrying 9, closes the panel
 * and dispatches event 24, which EndlessScreen handles with updateIndices. pause logs the close
 * button's name before the base class pauses.
 */
package com.jallatro.endless;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.SceneManager;
import app.scene.TextNode;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import app.action.CallAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.action.ActionRunner;

public final class EndlessUnlockPanel extends LayerNode {
    public static EndlessUnlockPanel instance = null;
    private TextNode unlockBack = null;
    private TextNode rightBack = null;
    private TextNode buttonBack = null;
    private TextNode rightBtnBack = null;
    private TextNode unlockText = null;
    private Button2 buyButton = null;
    private Button2 closeButton = null;

    public EndlessUnlockPanel() {
        super(120);
    }

    /**
     * Lazily creates the single shared panel; later calls return the same one.
     */
    public static EndlessUnlockPanel getInstance() {
        if (instance == null) {
            instance = new EndlessUnlockPanel();
        }
        return instance;
    }

    @Override
    public final void handleEvent(int arg1, Object arg2) {
        // The cast runs only when the event id is 2, through short-circuit evaluation, and then
        // arg2 must be an Integer; null or another type would throw.
        if (arg1 == 2 && ((Integer) arg2).intValue() == 9) {
            pause();
            SceneManager.getInstance().dispatchEvent(24, null);
        }
    }

    @Override
    public final void registerSlot() {
        super.registerSlot();
        setSize(800.0f, 480.0f);
        TextNode grey = new TextNode("grey", 0.0f, 0.0f);
        grey.setScale(402.0f, 242.0f);
        addChild(grey);
        this.unlockBack = new TextNode("Endless_Unlock_BackL", 112.0f, 59.0f);
        addChild(this.unlockBack);
        // The right halves are children placed 512 units across, so they move and scale with their
        // left halves.
        this.rightBack = new TextNode("Endless_Unlock_BackR", 512.0f, 0.0f);
        this.unlockBack.addChild(this.rightBack);
        this.unlockText = new TextNode("Endless_Unlock_Text", 123.0f, 275.0f);
        this.unlockBack.addChild(this.unlockText);
        this.buttonBack = new TextNode("Common_BtnBackL_OneBtn_L", 48.0f, 409.0f);
        addChild(this.buttonBack);
        this.rightBtnBack = new TextNode("Common_BtnBackL_OneBtn_R", 512.0f, 0.0f);
        this.buttonBack.addChild(this.rightBtnBack);
        this.buyButton = new BuyButton(this, "Common_Btn_BuyNow", 226.0f, -20.0f);
        this.buyButton.setPressedText("Common_Btn_BuyNow_pre");
        this.buyButton.setPriority(this.slot);
        this.buttonBack.addChild(this.buyButton);
        // When showBlood is off, the buy button and the panel text switch to their night textures.
        if (!GameConfig.showBlood) {
            this.buyButton.setText("Common_Btn_BuyNow_Night");
            this.buyButton.setPressedText("Common_Btn_BuyNow_pre_Night");
            this.unlockText.setText("Endless_Unlock_Text_Night");
        }
        this.closeButton = new UnlockCloseButton(this, "Common_BtnCloseX", 454.0f, 7.0f);
        this.closeButton.setPressedText("Common_BtnCloseX_pre");
        this.closeButton.setPriority(this.slot);
        this.unlockBack.addChild(this.closeButton);
        // Start state for the animation: the strip sits 100 units below its spot and the panel is
        // hidden.
        this.buttonBack.setY(this.buttonBack.getY() + 100.0f);
        this.unlockBack.setVisible(false);
        // Stops any sequence still running on this panel before the new one starts.
        ActionRunner.getInstance().stopActions(this);
        Spawn spawn = new Spawn();
        spawn.add(new ScaleTo(0.01f, 0.01f, 0.01f), this.unlockBack);
        Spawn spawn2 = new Spawn();
        spawn2.add(new MoveBy(0.5f, 0.0f, -100.0f, false), this.buttonBack);
        spawn2.add(new CallAction(false), this.unlockBack);
        spawn2.add(new ScaleTo(0.2f, 1.0f, 1.0f), this.unlockBack);
        // The first Spawn shrinks the panel to 0.01 over 0.01. The second then, together, moves
        // the strip up 100 over 0.5 back to y 409, runs a CallAction on the panel and scales the
        // panel to 1 over 0.2.
        ActionRunner.getInstance().runAction(this, new Sequence(spawn, spawn2));
        MusicManager.playSoundThrottled(51);
    }

    @Override
    public final void pause() {
        // Needs registerSlot to have run first, since closeButton is null before it.
        AnalyticsTracker.reportEvent("Event_Btn_Click", new StringBuilder().append(getLayer()).toString(), "", "0", this.closeButton.getNormalText());
        super.pause();
    }

    /**
     * On failure the panel stays open. On success it closes and dispatches 24, just as handleEvent
     * does.
     */
    protected final void tryUnlock() {
        if (GameManager.getGameState().applyAction(2, 9, 1)) {
            pause();
            SceneManager.getInstance().dispatchEvent(24, null);
        }
    }
}
