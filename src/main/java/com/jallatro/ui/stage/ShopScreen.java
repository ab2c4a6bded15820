/*
 * Shop scene with three tabs (items, money, VIP) chosen by the static mode; when online, a second
 * money panel, rechargePanel, is stacked with moneyPanel. onHide builds the whole node tree, plays
 * the entrance, and calls switchTab to slide in the panel for mode. Tab buttons call switchTab,
 * which slides the old panel up by 500, runs TabSwitchAction to hide everything and place the new
 * panel, then slides that panel down by 500. applyTab and currentTab decide which money panel's
 * buttons are enabled, and the recharge buttons animate between the two. onShow, called from the
 * title bar's back action, plays the exit and returns to GameConfig.previousSceneId.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import app.scene.Rect2;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.TextNode;
import app.action.ActionRunner;
import app.action.Callback;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.action.Translation;
import app.engine.widget.ListItem;
import app.engine.widget.ScrollList;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.event.ui.EventManager;
import com.jallatro.event.ui.RechargeEvent;
import com.jallatro.tools.GameConfig;
import java.util.List;

public final class ShopScreen extends Scene {
    /**
     * Starting value of currentTab; applyTab(0) enables the five buttons on moneyPanel.
     */
    private final byte initialTab = 0;

    private final byte defaultTab = 1;

    private TopBar titleBar = null;

    /**
     * These fields are package-visible so the tab and recharge button classes can reach them. All
     * are null until onHide builds them.
     */
    ScrollList itemList = null;
    TextNode moneyPanel = null;
    /**
     * rechargePanel is built only when GameConfig.networkConnected is true, and each use in this
     * code checks that flag first.
     */
    TextNode rechargePanel = null;
    SceneNode vipPanel = null;
    Button2 itemTab = null;
    Button2 moneyTab = null;
    Button2 vipTab = null;

    private TextNode weaponBackground = null;

    private TextNode bottomFrame = null;
    /**
     * The layout applyTab last applied, 0 or 1. It is written only when online.
     */
    byte currentTab = initialTab;
    /**
     * Selects the tab: 1 items, 2 money, 3 VIP. Value 0 passes setMode but matches no case in
     * createTabLayer or TabSwitchAction, so no panel moves or shows. Because the field is static,
     * it survives between builds and can be preset with setMode.
     */
    static int mode = 2;
    /**
     * Event badge on moneyPanel. Its node also carries the repeating badge-refresh sequence.
     */
    private TextNode badge;
    private Button2 money2Button;
    private Button2 money6Button;
    private Button2 money10Button;
    private Button2 money20Button;
    private Button2 money30Button;
    /**
     * Mirrors badge on rechargePanel; it is set only when online.
     */
    private TextNode rechargeBadge;
    private Button2 rechargeSmsButton;
    private Button2 rechargeCardButton;
    private Button2 money50Button;
    private Button2 money100Button;
    private Button2 buyVipButton;
    private TextNode vipCard;
    /**
     * Set once the refresh loop starts, so later refreshBadge calls don't queue another. onHide
     * clears it because it builds a fresh badge node.
     */
    private boolean badgeShown = false;
    /**
     * Used as the duration of the show and hide moves; 0.3 × 1000 also gives the 300 passed to
     * itemList.scrollTo in onHide.
     */
    private float moveSpeed = .3f;

    /**
     * Accepts only 0 to 3. Any other value, or the current value, leaves mode unchanged; for
     * example, setMode(5) keeps mode at 2.
     */
    public static void setMode(int i) {
        if (i != mode) {
            if (i >= 0 && i <= 3) {
                mode = i;
            }
        }
    }

    /**
     * Sets scene id 10, which the buttons read through getSceneId when reporting clicks. The nodes
     * stay null here.
     */
    public ShopScreen() {
        this.vipCard = null;
        this.money2Button = null;
        this.money6Button = null;
        this.money10Button = null;
        this.money20Button = null;
        this.money30Button = null;
        this.money50Button = null;
        this.money100Button = null;
        this.rechargeBadge = null;
        setSceneId(10);
    }


    /**
     * Dispatches on the event code and ignores unlisted codes. Each handled case dereferences
     * titleBar, itemList or badge, so the screen must already have been built by onHide.
     */
    @Override
    public final void onEvent(int i, Object o) {

        switch (i) {
            case 16:
                this.refreshBadge();
                return;
            case 0:
                this.titleBar.startCoinAnimation();
                return;
            case 12:
                this.titleBar.updateIndices();
                return;
            case 3:

                // onHide adds only ShopItemPanel rows, so the cast holds; each row refreshes its
                // count.
                for (ListItem item : (List<ListItem>) this.itemList.items) {
                    ((ShopItemPanel) item).refreshCount();
                }

                return;
            case 11: {
                this.titleBar.refreshQuestRedPoint();
                return;
            }
            default:
                return;
        }
    }



    /**
     * Runs between switchTab's slide-out and slide-in. It hides every panel, then shows and
     * enables the panel for the new mode about 500 above its resting y, so the following MoveBy of
     * +500 lands it there.
     */
    final class TabSwitchAction extends Callback {
        @Override
        public final void run() {
            ShopScreen.this.updateIndices();
            switch (ShopScreen.mode) {
                case 1: {
                    ShopScreen.this.itemTab.setText("shop_item_pre");
                    ShopScreen.this.itemList.setPosition(0, -427);
                    ShopScreen.this.itemList.setVisible(true);
                    ShopScreen.this.itemList.setEnabledRecursive(true);

                    break;
                }
                case 2: {
                    ShopScreen.this.moneyTab.setText("shop_money_pre");
                    // Worked example: -450 + 500 = 50, which is moneyPanel's build y.
                    ShopScreen.this.moneyPanel.setPosition(36, -450);
                    ShopScreen.this.moneyPanel.setVisible(true);
                    ShopScreen.this.moneyPanel.setEnabledRecursive(true);
                    if (GameConfig.networkConnected) {
                        ShopScreen.this.rechargePanel.setPosition(36, -450);
                        ShopScreen.this.rechargePanel.setVisible(true);
                        ShopScreen.this.rechargePanel.setEnabledRecursive(true);
                    }

                    // setEnabledRecursive(true) just enabled every button on both money panels, so
                    // applyTab restores the enable set for currentTab.
                    ShopScreen.this.applyTab(ShopScreen.this.currentTab);
                    break;
                }
                case 3: {
                    ShopScreen.this.vipTab.setText("shop_vip_pre");
                    ShopScreen.this.vipPanel.setPosition(0, -500);
                    ShopScreen.this.vipPanel.setVisible(true);
                    ShopScreen.this.vipPanel.setEnabledRecursive(true);
                    // Restarts the card loops that updateIndices stopped.
                    ShopScreen.this.jitterCardY();
                    ShopScreen.this.pulseCard();
                    break;
                }
            }

        }
    }

    /**
     * Resets all tab images to unpressed, and hides and disables every panel. Stopping vipCard's
     * actions ends the jitter and pulse loops, because each one reschedules only from the callback
     * at the end of its sequence.
     */
    public final void updateIndices() {
        this.itemTab.setText("shop_item");
        this.moneyTab.setText("shop_money");
        this.vipTab.setText("shop_vip");
        this.itemList.setVisible(false);
        this.itemList.setEnabledRecursive(false);
        this.moneyPanel.setVisible(false);
        this.moneyPanel.setEnabledRecursive(false);
        this.vipPanel.setVisible(false);
        this.vipPanel.setEnabledRecursive(false);
        ActionRunner.getInstance()
                .stopActions(this.vipCard);
        // rechargePanel exists only when online.
        if (GameConfig.networkConnected) {
            this.rechargePanel.setVisible(false);
            this.rechargePanel.setEnabledRecursive(false);
        }
    }

    /**
     * Exit path, called from ShopTitle's back action. It disables input, runs ScaleTo(0.3, 0) on
     * weaponBackground, slides the current tab's panel up by 500, and moves the title bar to y
     * -200. bottomFrame then gets a Translation to (0, 810), the y it is built at, and
     * OpenStoreAction changes scene when that finishes.
     */
    @Override
    public final void onShow() {
        this.setEnabledRecursive(false);
        ActionRunner.getInstance()
                .runAction(
                        this.weaponBackground,
                        new ScaleTo(
                                this.moveSpeed, 0));

        Spawn spawn = this.createTabLayer(-500);
        spawn.add(new Translation(this.moveSpeed, 0, -200), this.titleBar);
        ActionRunner.getInstance()
                .runAction(this, spawn);
        Sequence sequence = new Sequence(new Translation(this.moveSpeed, 0, 810),
                new OpenStoreAction());
        ActionRunner.getInstance()
                .runAction(this.bottomFrame, sequence);
        MusicManager.playSoundThrottled(51);
        // Resets mode so the next build opens on the money tab, whatever tab was showing.
        ShopScreen.mode = 2;
    }

    /**
     * Builds the entire shop tree from scratch and then plays the entrance. Nodes are created in
     * the order the later calls need them.
     */
    @Override
    public final void onHide() {
        super.onHide();
        this.setSize(810, 900);
        this.setEnabledRecursive(false);
        // The new badge node needs its own refresh loop, so this lets animateBadge start one
        // again.
        this.badgeShown = false;
        TextNode node = new TextNode("common_bg", 0, 0);
        node.setScaleX(1.5722656f, false);
        this.addChild(node);
        this.weaponBackground = new TextNode("weapon_bg", 0, 0);
        TextNode child = new TextNode("weapon_bg_rihgt", 512, 0);
        this.weaponBackground.addChild(child);
        this.addChild(this.weaponBackground);
        this.itemList = new ScrollList(800, 480, 0);
        this.itemList.setPosition(0, 45);
        this.itemList.scrollTo(0, 0);
        this.addChild(this.itemList);
        // Adds four rows, all ShopItemPanel; onEvent case 3 relies on this when it casts.
        for (int i = 0; i < 4; ++i) {
            this.itemList.addItem(
                    new ShopItemPanel(
                            this, 1, i, 1));
        }
        this.itemList.insertRelativeTo(this.titleBar, -1);
        this.moneyPanel = new TextNode("shop_money_backL", 36, 50);
        this.addChild(this.moneyPanel);
        node = new TextNode("shop_money_backR", 512, 0);
        this.moneyPanel.addChild(node);
        this.money2Button = new Money2Button(this, "shop_money_2", 48, 61);
        this.money2Button.setPressedText("shop_money_2_pre");
        this.moneyPanel.addChild(this.money2Button);
        this.money6Button = new Money6Button(this, "shop_money_6", 48, 193);
        this.money6Button.setPressedText("shop_money_6_pre");
        this.moneyPanel.addChild(this.money6Button);

        this.money10Button = new Money10Button(this, "shop_money_10", 226, 61);
        this.money10Button.setPressedText("shop_money_10_pre");
        this.moneyPanel.addChild(this.money10Button);

        this.money20Button = new Money20Button(this, "shop_money_20", 226, 193);
        this.money20Button.setPressedText("shop_money_20_pre");
        this.moneyPanel.addChild(this.money20Button);

        this.money30Button = new Money30Button(this, "shop_money_30", 402, 62);
        this.money30Button.setPressedText("shop_money_30_pre");
        this.money30Button.setHitArea(new Rect2(47 + 218, 240));

        this.moneyPanel.addChild(this.money30Button);
        // Text stays empty until refreshBadge chooses an event image.
        this.badge = new TextNode("", 4, 27);
        this.moneyPanel.addChild(this.badge);
        // rechargePanel, its buttons, its badge and the SMS button exist only when online;
        // applyTab, updateIndices, createTabLayer and refreshBadge check the same flag.
        if (GameConfig.networkConnected) {

            // Sits on moneyPanel, and its click leads to applyTab(0). applyTab enables it only
            // while layout 1 is applied.
            this.rechargeSmsButton = new RechargeSmsButton(this, "shop_Recharge_SMS", 680, 60);
            this.rechargeSmsButton.setDisabledText("shop_Recharge_SMS_dis");
            this.moneyPanel.addChild(this.rechargeSmsButton);

            this.rechargePanel = new TextNode("shop_money_backL", 36, 50);
            this.addChild(this.rechargePanel);
            node = new TextNode("shop_money_backR", 512, 0);
            this.rechargePanel.addChild(node);
            this.money50Button = new Money50Button(this, "shop_money_50", 64, 62);
            this.money50Button.setPressedText("shop_money_50_pre");
            this.money50Button.setHitArea(new Rect2(47 + 218, 240));
            this.rechargePanel.addChild(this.money50Button);

            this.money100Button = new Money100Button(this, "shop_money_100", 384, 62);
            this.money100Button.setPressedText("shop_money_100_pre");
            this.money100Button.setHitArea(new Rect2(47 + 218, 240));
            this.rechargePanel.addChild(this.money100Button);

            // Enabled only under layout 0; its click leads to applyTab(1).
            this.rechargeCardButton = new RechargeCardButton(this, "shop_Recharge_Card", 680, 210);
            this.rechargeCardButton.setDisabledText("shop_Recharge_Card_dis");
            this.rechargePanel.addChild(this.rechargeCardButton);


            this.rechargeBadge = new TextNode("", 4, 27);
            this.rechargePanel.addChild(this.rechargeBadge);


            node = new TextNode("xinnian_shop2", -50, 30);
            this.rechargePanel.addChild(node);

        }

        // Must come after badge and, when online, rechargeBadge are created, because refreshBadge
        // writes to both.
        this.refreshBadge();

        // Sets stacking and button enable state for currentTab. It needs the recharge buttons
        // created just above.
        this.applyTab(this.currentTab);
        node = new TextNode("xinnian_shop2", -50, 30);
        this.moneyPanel.addChild(node);

        this.vipPanel = new SceneNode();
        this.vipPanel.setSize(800, 480);
        this.vipPanel.setPosition(0, 0);
        this.addChild(this.vipPanel);
        child = new TextNode("VIP_Bottom", 97, 292);
        this.vipPanel.addChild(child);
        child = new TextNode("VIP_Right", 298, 70);
        this.vipPanel.addChild(child);

        this.vipCard = new TextNode("VIP_Card", 81, 59);
        // When GameConfig.showBlood is false, the card and the buy button use the Night images.
        if (!GameConfig.showBlood) {
            vipCard.setText("VIP_Card_Night");
        }
        this.vipPanel.addChild(this.vipCard);

        this.buyVipButton = new BuyVipButton(this, "VIP_Btn_Buy", 487, 330);
        this.buyVipButton.setPressedText("VIP_Btn_Buy_pre");
        this.buyVipButton.setScale(0.9f, 0.8f);
        this.vipPanel.addChild(this.buyVipButton);
        if (!GameConfig.showBlood) {
            buyVipButton.setText("VIP_Btn_Buy_Night");
            buyVipButton.setPressedText("VIP_Btn_Buy_pre_Night");
        }
        // Starts the card's endless move and scale loops. updateIndices below stops them, and
        // TabSwitchAction restarts them for mode 3.
        this.jitterCardY();
        this.pulseCard();

        // titleBar is a ShopTitle, whose back action calls onShow. It starts at y -50 and is
        // translated to y 0 below.
        this.titleBar = new ShopTitle(this, "shop_title", 371, 13);
        this.titleBar.setPosition(0, -50);
        this.addChild(this.titleBar);

        this.bottomFrame = new TextNode("base_frame_bottom", 0, 810);
        this.bottomFrame.setScale(1.5625f, 1);

        this.addChild(this.bottomFrame);
        // The tab buttons come after all panels because updateIndices and switchTab below use
        // both.
        this.itemTab = new ItemTabButton(this, "shop_item", 105, 0);
        this.itemTab.setPressedText("shop_item_pre");
        this.itemTab.disableAutoSize(false);
        this.bottomFrame.addChild(this.itemTab);
        this.moneyTab = new MoneyTabButton(this, "shop_money", 348, 0);
        this.moneyTab.setPressedText("shop_money_pre");
        this.moneyTab.disableAutoSize(false);
        this.bottomFrame.addChild(this.moneyTab);
        this.vipTab = new VipTabButton(this, "shop_vip", 564, 0);
        this.vipTab.setPressedText("shop_vip_pre");
        this.vipTab.disableAutoSize(false);
        this.bottomFrame.addChild(this.vipTab);
        this.weaponBackground.addChild(
                new TextNode("shop_goods_frame", 0, 50, 1.5625f, 1));

        // Hides everything, then switchTab slides in the panel for mode. Its first slide moves
        // that same hidden panel, and TabSwitchAction then sets the panel's position directly.
        this.updateIndices();
        this.switchTab(ShopScreen.mode);

        node = new TextNode("xinnian_shop0", 720, -40);
        this.bottomFrame.addChild(node);
        node = new TextNode("xinnian_shop1", 5, -80);
        this.bottomFrame.addChild(node);
        node = new TextNode("xinnian_shop_vip", 3, 0);
        this.vipTab.addChild(node);

        this.weaponBackground.setX(0);
        ActionRunner.getInstance()
                .runAction(
                        this.weaponBackground,
                        new ScaleTo(this.moveSpeed, 18));

        ActionRunner.getInstance()
                .runAction(
                        this.titleBar,
                        new Translation(this.moveSpeed, 0, 0));
        // (int)(0.3 × 1000) = 300.
        this.itemList.scrollTo(0,
                ((int) (this.moveSpeed * 1000)));

        // ShowScreenAction re-enables input only after the bottom frame finishes this move, so
        // input stays disabled for the whole entrance.
        Sequence sequence = new Sequence(new Translation(this.moveSpeed, 0, 410),
                new ShowScreenAction());
        ActionRunner.getInstance()
                .runAction(this.bottomFrame, sequence);
        MusicManager.playSoundThrottled(51);
    }




    /**
     * Does nothing offline, because the recharge nodes don't exist then. Layout 0 enables the five
     * buttons on moneyPanel plus rechargeCardButton, whose click moves to layout 1. Layout 1 is
     * the mirror: it enables money50Button, money100Button and rechargeSmsButton, whose click
     * returns to layout 0. Any other value only updates currentTab.
     */
    void applyTab(byte appliedTab) {
        if (GameConfig.networkConnected) {
            this.currentTab = appliedTab;
            if (appliedTab == 0) {
                // Restacks the panels against each other and sets moneyPanel to x 20 (36 − 16), 16
                // left of its build x.
                this.rechargePanel.insertRelativeTo(this.moneyPanel, -1);
                this.moneyPanel.setX(36 - 16);
                this.rechargeCardButton.setEnabledRecursive(true);
                this.money50Button.setEnabledRecursive(false);
                this.money100Button.setEnabledRecursive(false);
                this.rechargeSmsButton.setEnabledRecursive(false);
                this.money2Button.setEnabledRecursive(true);
                this.money6Button.setEnabledRecursive(true);
                this.money10Button.setEnabledRecursive(true);
                this.money20Button.setEnabledRecursive(true);
                this.money30Button.setEnabledRecursive(true);

            } else if (appliedTab == 1) {
                this.moneyPanel.insertRelativeTo(this.rechargePanel, -1);
                this.rechargePanel.setX(36 - 16);
                this.rechargeCardButton.setEnabledRecursive(false);
                this.money50Button.setEnabledRecursive(true);
                this.money100Button.setEnabledRecursive(true);
                this.rechargeSmsButton.setEnabledRecursive(true);
                this.money2Button.setEnabledRecursive(false);
                this.money6Button.setEnabledRecursive(false);
                this.money10Button.setEnabledRecursive(false);
                this.money20Button.setEnabledRecursive(false);
                this.money30Button.setEnabledRecursive(false);
            }

        }
    }

    /**
     * Callback placed inside a recharge button's front sequence. It applies the stored layout when
     * the sequence reaches it.
     */
    final class ShowTabAction extends Callback {
        final byte tab;

        @Override
        public final void run() {
            ShopScreen.this.applyTab(this.tab);
        }

        ShowTabAction(final byte tab2) {
            this.tab = tab2;
        }
    }

    /**
     * Cancels any sequence still running on the screen, such as an unfinished switch, before
     * starting a new one.
     */
    void switchTab(final int mode) {
        ActionRunner.getInstance().stopActions(this);
        // Built before mode is reassigned, so it slides the outgoing tab's panel up by 500.
        Spawn spawn = this.createTabLayer(-500);
        this.itemTab.setText("shop_item");
        this.moneyTab.setText("shop_money");
        this.vipTab.setText("shop_vip");
        ShopScreen.mode = mode;
        TabSwitchAction action = new TabSwitchAction();
        // Built after the assignment, so it slides the incoming tab's panel down by 500.
        Spawn spawn1 = this.createTabLayer(500);
        // Order: slide out, then TabSwitchAction hides everything and places the new panel, then
        // slide in.
        Sequence sequence = new Sequence(spawn, action);
        sequence.add(spawn1);
        ActionRunner.getInstance().runAction(this, sequence);
    }

    /**
     * Returns a Spawn that moves the current mode's panel by i on y over 0.3. In money mode while
     * online, rechargePanel gets its own MoveBy. Mode 0 yields an empty Spawn.
     */
    private Spawn createTabLayer(int i) {
        Spawn spawn = new Spawn();
        MoveBy tab = new MoveBy(0.3f, 0, i);
        switch (ShopScreen.mode) {
            case 1: {
                spawn.add(tab, this.itemList);
                break;
            }
            case 2: {
                spawn.add(tab, this.moneyPanel);
                if (GameConfig.networkConnected) {
                    spawn.add(new MoveBy(0.3f, 0, i),
                            this.rechargePanel);
                }

                break;
            }
            case 3: {
                spawn.add(tab, this.vipPanel);
                break;
            }
        }
        return spawn;
    }

    /**
     * Callback run at the end of each pass of the badge loop.
     */
    final class RefreshBadgeAction extends Callback {
        @Override
        public final void run() {
            ShopScreen.this.refreshBadge();
        }
    }

    /**
     * Picks one badge image by first match in a fixed priority: First, then Double (checked for
     * two ranks), then Return, then Weekend, else empty. A rank counts only when it is above 1.
     * rechargeBadge gets the same image when online.
     */
    final void refreshBadge() {
        if (EventManager.getInstance().getMaxActiveRank(3) > 1) {
            this.badge.setText("shop_Img_First");
            if (GameConfig.networkConnected) {
                this.rechargeBadge.setText("shop_Img_First");
            }
            this.animateBadge();
        } else if (EventManager.getInstance().getActiveRank(0, 0) > 1) {
            this.badge.setText("shop_Img_Double");
            if (GameConfig.networkConnected) {
                this.rechargeBadge.setText("shop_Img_Double");
            }
            this.animateBadge();
        } else if (EventManager.getInstance().getActiveRank(2, 0) > 1) {
            this.badge.setText("shop_Img_Double");

            if (GameConfig.networkConnected) {
                this.rechargeBadge.setText("shop_Img_Double");
            }
            this.animateBadge();
        }
        else if (RechargeEvent.getInstance().isActive()) {
            this.badge.setText("shop_Img_Return");
            if (GameConfig.networkConnected) {
                this.rechargeBadge.setText("shop_Img_Return");
            }
            this.animateBadge();
        } else if (EventManager.getInstance().getActiveRank(3, 0) > 1) {
            this.badge.setText("shop_Img_Weekend");
            if (GameConfig.networkConnected) {
                this.rechargeBadge.setText("shop_Img_Weekend");
            }
            this.animateBadge();
        } else {
            this.badge.setText("");
            if (GameConfig.networkConnected) {
                this.rechargeBadge.setText("");
            }
            // Starts the loop even when no badge is shown, so an event that becomes active later
            // is picked up on a later pass.
            this.animateBadge();
        }
    }

    // Starts a repeating timer (once) that re-evaluates the badge every 30 units.
    private void animateBadge() {
        // After the first call this check fails, so refreshBadge can call animateBadge on every
        // pass without stacking loops.
        if (!this.badgeShown) {
            this.badgeShown = true;
            Sequence sequence = new Sequence(
                    new DelayAction(30),
                    new RefreshBadgeAction());
            sequence.setRepeat(-1);
            ActionRunner.getInstance().runAction(
                    this.badge,
                    sequence);
        }
    }

    /**
     * Callback that chains the next card move.
     */
    final class JitterCardYAction extends Callback {
        @Override
        public final void run() {
            ShopScreen.this.jitterCardY();
        }
    }

    /**
     * Moves the card for 0.5 to 2.5 across its rest y of 59, overshooting by up to 10, then calls
     * itself again through JitterCardYAction. Example: at y 55 with offset 4, the move is 4 + 59 −
     * 55 = 8, ending at 63. At y 63 with offset 3, the move is 59 − 3 − 63 = −7, ending at 56.
     */
    final void jitterCardY() {
        float duration = (float) (Math.random() * 2) + 0.5f;
        float offset = (float) (Math.random() * 10);
        if (this.vipCard.getY() < 59) {
            offset = offset + 59 - this.vipCard.getY();
        } else {
            offset = 59 - offset - this.vipCard.getY();
        }
        ShopScreen.JitterCardYAction action = new ShopScreen.JitterCardYAction();
        ActionRunner.getInstance()
                .runAction(
                        this.vipCard,
                        new Sequence(
                                new MoveBy(duration, 0, offset),
                                action));
    }

    /**
     * Callback that chains the next card scale.
     */
    final class PulseCardAction extends Callback {
        @Override
        public final void run() {
            ShopScreen.this.pulseCard();
        }
    }

    /**
     * Alternates the card's scale. When scaleX is at least 1, the target is 0.8 to 1.0; otherwise
     * it is 1. Example: from 1.0 with a random draw of 0.1 the target is 0.9, and the next call
     * returns it to 1. The method then reschedules itself through PulseCardAction.
     */
    final void pulseCard() {
        float duration = (float) (Math.random() * 2) + 0.5f;
        float scale = (this.vipCard.getScaleX() >= 1.0f) ? (1.0f - (float) (Math.random() * 0.2)) : 1;
        ShopScreen.PulseCardAction action = new ShopScreen.PulseCardAction();
        ActionRunner.getInstance()
                .runAction(
                        this.vipCard,
                        new Sequence(
                                new ScaleTo(duration, (scale), 1),
                                action));
    }

    /**
     * Ends onShow's exit by changing to GameConfig.previousSceneId through the scene manager.
     */
    final class OpenStoreAction extends Callback {
        @Override
        public final void run() {
            GameManager.getInstance().sceneManager
                    .changeScene(GameConfig.previousSceneId);
        }
    }

    /**
     * Ends onHide's entrance by re-enabling input for the whole tree.
     */
    final class ShowScreenAction extends Callback {
        @Override
        public final void run() {
            ShopScreen.this.setEnabledRecursive(true);
        }
    }

}
