/*
 * Builds and animates the base main screen. onHide creates the whole child tree: background, title
 * bar, level and VIP panel, gun panel, four item slots, bottom button row, bottomEffect and a
 * spark emitter. It then picks an entrance animation from GameConfig.previousSceneId. onEvent
 * refreshes parts of that tree by event id from GameManager's game state, so it needs the nodes
 * onHide created. slideIn and slideInWithReturn move the panels away and chain an optional Action
 * after the bottom layer's move; openStartMenu, startMission and event 18 go through
 * slideInWithReturn. The static go methods switch scenes by id through GameManager's scene
 * manager.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Translation;
import app.scene.BlinkSprite;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.ParticleEmitter;
import app.scene.Point;
import app.scene.ProgressBar;
import app.scene.Rect2;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;
import com.jallatro.ui.dialog.GuideController;

/**
 * 基地主界面
 */
public final class BaseScreen extends Scene {
    /** 每把枪图片的摆放位置 */
    private static final Point[] gunPoints = new Point[] {
        new Point(452, 129),
        new Point(459, 115),
        new Point(460, 127),
        new Point(463, 123),
        new Point(452, 126),
        new Point(455, 116),
        new Point(445, 117),
        new Point(460, 122),
        new Point(467, 125),
        new Point(451, 113),
    };
    /** 背景 */
    private TextNode backgroundImage = null;
    /** 顶部标题栏 */
    private TopBar titleWidget = null;
    /** 基地等级面板 */
    private SceneNode basePanel = null;
    /** 左侧基地图标 */
    private TextNode sniperIcon = null;
    /** 基地图标（等级） */
    private TextNode levelIcon = null;
    /** 基地等级 */
    private NumberSprite levelNumber = null;
    /** 基地等级经验条 */
    ProgressBar levelBar = null;
    /** VIP背景 */
    private TextNode vipBack = null;
    /** VIP按钮 */
    private Button2 vipButton = null;
    /** VIP等级数字 */
    private NumberSprite vipNumber = null;
    /** 枪展示面板 */
    private SceneNode gunPanel = null;
    /** 枪背景 */
    private TextNode gunFrame = null;
    /** 枪的图片 */
    Button2 gunPicture = null;
    /** 枪的等级 */
    private StarRating fiveStarBar = null;
    /** 枪的名称 */
    private TextBlock gunNameLabel = null;
    /** 单枪/双枪标志 */
    private TextNode gunCountIcon = null;
    /** 枪的火力数值 */
    private NumberSprite fireNumber = null;
    // 道具背景
    private TextNode itemFrame = null;
    // 辅助道具(1, 2, 3, 4)
    private ItemSlot[] itemSlots = null;
    /** 火力条 */
    private SceneNode fightBar = null;
    /** 下方面板 */
    private SceneNode bottomLayer = null;
    /** 底部背景 */
    private TextNode bottomFrame = null;
    /** 设置按钮 */
    private Button2 settingsButton = null;
    /** PVP按钮 */
    private Button2 pvpButton = null;
    /** 基地 */
    private Button2 baseButton = null;
    /** 枪店 */
    private Button2 gunStoreButton = null;
    /** 商店 */
    private Button2 shopButton = null;
    /** 启程 */
    private Button2 startGameButton = null;
    /** 开始按钮上的闪烁标志 */
    private BlinkSprite tipLabel = null;
    /** 底部特效 */
    MainMenu bottomEffect = null;
    /** 动画时长 */
    private float zoomScale = 0.3F;
    /** 粒子发射 */
    private ParticleEmitter sparkEffect = null;

    /**
     * Scene id 3 is set at construction; the children are built in onHide.
     */
    public BaseScreen() {
        setSceneId(3);
    }

    /** 入场动画 */
    private void playEntrance(boolean moveTitle) {
        // All moves here take zoomScale (0.3) and target (0, 0), bringing each panel from the
        // off-screen start that onHide gave it into place.
        Translation move;
        // When moveTitle is false the title bar is not moved; for the previousSceneId 16 case,
        // onHide has already placed it at (0, 0).
        if (moveTitle) {
            move = new Translation(this.zoomScale, 0.0F, 0.0F);
            TopBar title = this.titleWidget;
            ActionRunner.getInstance().runAction(title, move);
        }

        move = new Translation(this.zoomScale, 0.0F, 0.0F);
        SceneNode panel = this.basePanel;
        ActionRunner.getInstance().runAction(panel, move);

        move = new Translation(this.zoomScale, 0.0F, 0.0F);
        SceneNode guns = this.gunPanel;
        ActionRunner.getInstance().runAction(guns, move);

        move = new Translation(this.zoomScale, 0.0F, 0.0F);
        SceneNode bottom = this.bottomLayer;
        // Only the bottom layer's move has a follow-up. EntranceCallback runs after that move
        // finishes, not when the other panels finish.
        EntranceCallback done = new EntranceCallback(this);
        Sequence sequence = new Sequence(move, done);
        ActionRunner.getInstance().runAction(bottom, sequence);

        // The background starts at alpha 5 and the ScaleTo runs for 3 × 0.3 = 0.9, three times
        // longer than the panel slides.
        this.backgroundImage.setAlpha(5);
        TextNode background = this.backgroundImage;
        ScaleTo fade = new ScaleTo(this.zoomScale * 3.0F, 20.0F);
        ActionRunner.getInstance().runAction(background, fade);
        MusicManager.playSoundThrottled(51);
    }

    /**
     * Scene ids used in this class: 11 (goBack, and onShow), 5, 9 and 10. onHide also checks 9 and
     * 16 as the previous scene.
     */
    public static void goBack() {
        GameManager.getInstance().sceneManager.changeScene(11);
    }

    public static void goToGunStore() {
        GameManager.getInstance().sceneManager.changeScene(5);
    }

    public static void goToShop() {
        GameManager.getInstance().sceneManager.changeScene(9);
    }

    public static void goToStart() {
        GameManager.getInstance().sceneManager.changeScene(10);
    }

    private void refreshVipButton() {
        // A paying player sees the VIP number set to the pay level, plus separate normal and
        // pressed images. Otherwise the number is hidden and both images are Base_VIP_Img, so
        // pressing shows no visual change.
        if (GameManager.getGameState().isPaid()) {
            this.vipNumber.setVisible(true);
            this.vipNumber.setValue(GameManager.getGameState().getPayLevelValue());
            this.vipButton.setText("Base_Btn_VIP");
            this.vipButton.setPressedText("Base_Btn_VIP_pre");
        } else {
            this.vipNumber.setVisible(false);
            this.vipButton.setText("Base_VIP_Img");
            this.vipButton.setPressedText("Base_VIP_Img");
        }
    }

    @Override
    public final void onEvent(int eventId, Object data) {
        // i is declared before the switch because case 1 falls through into the loop under case 3,
        // and both branches use it.
        int i = 0;
        switch (eventId) {
            case 0:
                this.titleWidget.startCoinAnimation();
                break;
            // Event 1 refreshes the level bar and number, then has no break, so it falls through
            // into case 3 and also refreshes every item slot. Event 3 alone refreshes only the
            // slots.
            case 1:
                this.levelBar.setMaxValue(GameManager.getGameState().getExpNeeded());
                this.levelBar.setValue(GameManager.getGameState().getLevelExp());
                this.levelNumber.setValue(GameManager.getGameState().getLevel());
                // 接着刷新道具
            case 3:
                for (; i < this.itemSlots.length; ++i) {
                    this.itemSlots[i].updateIndices();
                }
                break;
            case 9:
                this.refreshVipButton();
                break;
            case 11:
                this.titleWidget.refreshQuestRedPoint();
                break;
            case 12:
                this.titleWidget.updateIndices();
                break;
            case 14:
                this.bottomEffect.updateGiftButton();
                break;
            case 18:
                // Event 18 does the same as openStartMenu: the panels slide out without the title,
                // then SoundEffectAction runs.
                this.slideInWithReturn(new SoundEffectAction(this), false);
                break;
            case 19:
                this.startMission();
                break;
            case 36:
                // updateIndices runs before autoOpenDraw, so the draw is opened with
                // bottomEffect's refreshed state.
                this.bottomEffect.updateIndices();
                this.bottomEffect.autoOpenDraw();
                break;
            default:
                break;
        }

    }

    public final void slideIn(Action action) {
        // The bottom layer moves to (0, 75) over 0.3. Unlike slideInWithReturn, slideIn leaves the
        // title bar and base panel where they are.
        Translation move = new Translation(this.zoomScale, 0.0F, 75.0F);
        Sequence sequence;
        SceneNode bottom;
        // With a null action the bottom layer just moves; otherwise the action starts only after
        // that move completes.
        if (action != null) {
            sequence = new Sequence(move, action);
            bottom = this.bottomLayer;
            ActionRunner.getInstance().runAction(bottom, sequence);
        } else {
            bottom = this.bottomLayer;
            ActionRunner.getInstance().runAction(bottom, move);
        }

        // The gun panel goes to x 805 and keeps its current y, because getY() is passed as the
        // target.
        move = new Translation(this.zoomScale, 805.0F, this.gunPanel.getY());
        SceneNode guns = this.gunPanel;
        ActionRunner.getInstance().runAction(guns, move);
        // levelIcon is set to alpha 20 and then taken to 1 over 0.3.
        this.levelIcon.setAlpha(20);
        TextNode icon = this.levelIcon;
        ScaleTo fade = new ScaleTo(this.zoomScale, 1.0F);
        ActionRunner.getInstance().runAction(icon, fade);
        MusicManager.playSoundThrottled(51);
    }

    public final void slideInWithReturn(Action action, boolean moveTitle) {
        Translation move;
        // With moveTitle true, the title bar is sent to y -85. startMission passes true;
        // openStartMenu and event 18 pass false.
        if (moveTitle) {
            move = new Translation(this.zoomScale, 0.0F, -85.0F);
            TopBar title = this.titleWidget;
            ActionRunner.getInstance().runAction(title, move);
        }

        // The base panel moves to x -300 and the gun panel to x 805, each keeping its current y.
        move = new Translation(this.zoomScale, -300.0F, this.basePanel.getY());
        SceneNode panel = this.basePanel;
        ActionRunner.getInstance().runAction(panel, move);

        move = new Translation(this.zoomScale, 805.0F, this.gunPanel.getY());
        SceneNode guns = this.gunPanel;
        ActionRunner.getInstance().runAction(guns, move);

        move = new Translation(this.zoomScale, 0.0F, 75.0F);
        Sequence sequence;
        SceneNode bottom;
        if (action != null) {
            sequence = new Sequence(move, action);
            bottom = this.bottomLayer;
            ActionRunner.getInstance().runAction(bottom, sequence);
        } else {
            bottom = this.bottomLayer;
            ActionRunner.getInstance().runAction(bottom, move);
        }

        MusicManager.playSoundThrottled(51);
    }

    @Override
    public final void onShow() {
        // onShow on a scene that is already active switches to scene 11 instead of showing this
        // one again.
        if (this.isActive()) {
            GameManager.getInstance().sceneManager.changeScene(11);
        }
    }

    public final void openStartMenu() {
        // The SoundEffectAction runs after the bottom layer's move, and the title bar stays in
        // place.
        Action beginMenu = new SoundEffectAction(this);
        this.slideInWithReturn(beginMenu, false);
    }

    public final void startMission() {
        // If guide step 2 is not enabled, only a ConfirmDialog with GameConfig.agoText (mode 1)
        // appears and nothing moves. Otherwise the panels, title included, slide out before
        // MenuOpenAction runs.
        if (!GuideController.getInstance().isStepEnabled(2)) {
            ConfirmDialog.getInstance().show(GameConfig.agoText, 1);
        } else {
            MenuOpenAction openAction = new MenuOpenAction(this);
            this.slideInWithReturn(openAction, true);
        }
    }

    @Override
    public final void onHide() {
        // Input on the whole scene is switched off while it is built and animated. Only the
        // previousSceneId 9 branch below switches it back on within this method.
        super.onHide();
        this.setSize(810.0F, 900.0F);
        this.setEnabledRecursive(false);

        // 背景
        this.backgroundImage = new TextNode("common_bg", 0.0F, 0.0F);
        this.backgroundImage.setScaleX(1.5722656F, false);
        this.addChild(this.backgroundImage);

        // 顶部标题栏
        this.titleWidget = new ReturnButton2(this, "base_title", 371.0F, 13.0F);
        // The title bar starts at y -50, above its resting place; the entrance moves it to (0, 0).
        this.titleWidget.setPosition(0.0F, -50.0F);
        this.addChild(this.titleWidget);

        // 基地等级面板
        {
            this.basePanel = new SceneNode();
            this.basePanel.setSize(800.0F, 480.0F);
            // The base panel starts at x -600, off the left edge. The gun panel starts at x 500
            // and the bottom layer at y 300; each entrance branch moves them to (0, 0).
            this.basePanel.setPosition(-600.0F, 0.0F);
            this.addChild(this.basePanel);

            // 左侧基地图标
            this.sniperIcon = new TextNode("base_sniper", 73.0F, 47.0F);
            this.basePanel.addChild(this.sniperIcon);

            this.levelIcon = new TextNode("base_level", 0.0F, 127.0F);
            this.basePanel.addChild(this.levelIcon);

            int baseLevel = GameManager.getGameState().getLevel();
            this.levelNumber = new NumberSprite("base_num_", baseLevel, 38.0F, 191.0F, 13.0F);
            this.levelIcon.addChild(this.levelNumber);

            float baseValue = GameManager.getGameState().getLevelExp();
            float baseMaxValue = GameManager.getGameState().getExpNeeded();
            this.levelBar = new ProgressBar("base_level_bar", baseValue, baseMaxValue, 11.0F, 209.0F, 10.0F);
            this.levelIcon.addChild(this.levelBar);

            this.vipBack = new TextNode("Base_VIP_Back", 0.0F, 363.0F);
            this.basePanel.addChild(this.vipBack);

            this.vipButton = new MenuPlayButton(this, "Base_Btn_VIP", 0.0F, -5.0F);
            this.vipButton.setPressedText("Base_Btn_VIP_pre");
            this.vipBack.addChild(this.vipButton);

            int vipLevel = GameManager.getGameState().getPayLevelValue();
            this.vipNumber = new NumberSprite("Suc_Num", vipLevel, 125.0F, 14.0F, 15.0F);
            this.vipNumber.setAlignment(1);
            this.vipButton.addChild(this.vipNumber);
            // refreshVipButton must run after vipNumber exists, because it reads vipNumber and
            // vipButton. For an unpaid player it replaces the images just set.
            this.refreshVipButton();
        }

        // 枪面板
        {
            this.gunPanel = new SceneNode();
            this.gunPanel.setPosition(500.0F, 0.0F);
            this.gunPanel.setSize(800.0F, 480.0F);
            this.addChild(this.gunPanel);

            this.gunFrame = new TextNode("base_gun_frame", 422.0F, 55.0F);
            this.gunPanel.addChild(this.gunFrame);

            // gunIndex picks both the image name and the gunPoints entry. For example, index 3
            // gives "weapon_gun_3" at (463, 123). gunPoints has 10 entries, so index 10 or more
            // throws ArrayIndexOutOfBoundsException.
            int gunIndex = GameManager.getGameState().getCurrentGun();
            String gunImage = "weapon_gun_" + gunIndex;
            float gunX = gunPoints[gunIndex].x;
            float gunY = gunPoints[gunIndex].y;
            this.gunPicture = new MenuFocusButton(this, gunImage, gunX, gunY);

            // The gun's touch area is set to 358 × 120, independent of the drawn image size, and
            // the picture is drawn at 0.68 scale.
            Rect2 gunTouchArea = new Rect2(358.0F, 120.0F);
            this.gunPicture.setHitArea(gunTouchArea);

            float gunScale = 0.6799999999999999F;
            this.gunPicture.setScale(gunScale, gunScale);
            this.gunPanel.addChild(this.gunPicture);

            WeaponScreen weaponScreen = new WeaponScreen();
            GameManager.getGameState().getLevelHelper();
            // A negative first value in the gun's spawnRules row counts as zero stars. For
            // example, -1 gives 0 and 3 gives 3.
            int starCount = 0;
            if (GameConfig.spawnRules[gunIndex][0] >= 0) {
                starCount = GameConfig.spawnRules[gunIndex][0];
            }

            this.fiveStarBar = new StarRating(weaponScreen, "weapon_fivestar_dim", "weapon_fivestar_bight", 450.0F, 93.0F, 22.0F, 4, starCount);
            this.fiveStarBar.setScale(0.8F, 0.8F);
            this.gunPanel.addChild(this.fiveStarBar);

            String gunName = GameManager.getGameState().getLevelHelper().getGunName();
            Point namePosition = new Point(455.0F, 78.0F);
            Size nameSize = new Size(290.0F, 18.0F);
            this.gunNameLabel = new TextBlock(gunName, namePosition, nameSize, 53, 0);
            this.gunPanel.addChild(this.gunNameLabel);

            String countIconName;
            // A level helper level above 1 shows the two-gun icon; level 0 or 1 shows the one-gun
            // icon.
            if (GameManager.getGameState().getLevelHelper().getLevel() > 1) {
                countIconName = "base_gun_two";
            } else {
                countIconName = "base_gun_one";
            }

            this.gunCountIcon = new TextNode(countIconName, 709.0F, 74.0F);
            this.gunPanel.addChild(this.gunCountIcon);

            int ammo = GameManager.getGameState().getLevelHelper().getAmmoCapacityNow();
            // fireNumber is a child of gunFrame, so the screen point (492, 215) is turned into
            // frame-local coordinates. With the frame at (422, 55), the result is (70, 160).
            float fireX = 492.0F - this.gunFrame.getX();
            float fireY = 215.0F - this.gunFrame.getY();
            this.fireNumber = new NumberSprite("base_num_", ammo, fireX, fireY, 13.0F);
            this.gunFrame.addChild(this.fireNumber);

            SceneNode fireIcon = new TextNode("base_gun_fire", -50.0F, -2.0F);
            this.fireNumber.addChild(fireIcon);

            float ammoValue = GameManager.getGameState().getLevelHelper().getAmmoCapacityNow();
            GameManager.getGameState().getLevelHelper();

            // 按最后一把枪的配置换算火力条格数
            int aimIndex = GameConfig.spawnRules.length - 1;
            float shotTime = (float)((GameConfig.unitStats[aimIndex][4][1] + GameConfig.unitStats[aimIndex][4][2]) * 1000) / GameConfig.unitStats[aimIndex][4][4] + GameConfig.unitStats[aimIndex][4][5] * GameConfig.unitStats[aimIndex][4][6] * GameConfig.unitStats[aimIndex][4][4] / 1.0E7F + GameConfig.unitStats[aimIndex][4][9] + GameConfig.unitStats[aimIndex][4][10] + GameConfig.unitStats[aimIndex][4][3];
            // The divisor is (1000 / stat 7 + shotTime) × 10, truncated to an int. Ammo is scaled
            // to 11 cells and rounded by adding 0.5 before the cast. For example, ammo 500 with a
            // divisor of 1000 gives 0.5 × 11 + 0.5 = 6 cells.
            int barCount = (int)(ammoValue / (int)((1000.0F / GameConfig.unitStats[aimIndex][4][7] + shotTime) * 10.0F) * 11.0D + 0.5D);
            this.fightBar = new SceneNode();
            this.fightBar.setSize(400.0F, 50.0F);
            // Like fireNumber, the bar is placed in gunFrame-local coordinates: (615, 220) minus
            // (422, 55) gives (193, 165).
            float barX = 615.0F - this.gunFrame.getX();
            float barY = 220.0F - this.gunFrame.getY();
            this.fightBar.setPosition(barX, barY);

            int i;
            for(i = 0; i < 11; ++i) {
                // The 11 background cells sit 13.5 apart, from x 2.5 up to 137.5 at y 4. Each
                // filled cell is drawn 2.5 left of and 4 above its background cell.
                SceneNode barBackground = new TextNode("base_fight_bg", (float)i * 13.5F + 2.5F, 4.0F);
                this.fightBar.addChild(barBackground);
            }

            for(i = 0; i < barCount; ++i) {
                SceneNode barCell = new TextNode("base_fight", (float)i * 13.5F, 0.0F);
                this.fightBar.addChild(barCell);
            }

            this.gunFrame.addChild(this.fightBar);
            this.itemFrame = new TextNode("base_item_frame", 385.0F, 259.0F);
            this.gunPanel.addChild(this.itemFrame);

            // 道具
            this.itemSlots = new ItemSlot[4];
            for(i = 0; i < 4; ++i) {
                ItemSlot[] slots = this.itemSlots;
                int itemCount = GameManager.getGameState().getItemCount(i);
                // Slot i shows getItemCount(i) at x = 45 + 85i inside itemFrame, which gives 45,
                // 130, 215 and 300 at y 21.
                slots[i] = new ItemSlot(i, itemCount, 45.0F + 85.0F * (float)i, 21.0F);
                this.itemFrame.addChild(this.itemSlots[i]);
            }
        }

        // 下方的面板
        {
            this.bottomLayer = new SceneNode();
            this.bottomLayer.setPosition(0.0F, 300.0F);
            this.bottomLayer.setSize(800.0F, 480.0F);
            this.addChild(this.bottomLayer);

            this.bottomFrame = new TextNode("base_frame_bottom", 0.0F, 410.0F);
            this.bottomFrame.setScale(1.6666666F, 1.0F);
            this.bottomLayer.addChild(this.bottomFrame);

            // Bottom-row positions are turned into bottomFrame-local coordinates. The frame sits
            // at (0, 410), so (3, 415) becomes (3, 5) and the base button's (169, 416) becomes
            // (169, 6).
            float settingsX = 3.0F - this.bottomFrame.getX();
            float settingsY = 415.0F - this.bottomFrame.getY();
            this.settingsButton = new MenuSoundButton(this, "base_btn_set", settingsX, settingsY);
            this.settingsButton.setPressedText("base_btn_set_pre");

            this.pvpButton = new MenuHelpButton(this, "base_btn_pvp", 16.0F, 6.0F);
            this.pvpButton.setPressedText("base_btn_pvp_pre");
            this.bottomFrame.addChild(this.pvpButton);
            // The PVP button is added to the frame but starts hidden with input off.
            this.pvpButton.setVisible(false);
            this.pvpButton.setEnabledRecursive(false);

            float baseX = 169.0F - this.bottomFrame.getX();
            float baseY = 416.0F - this.bottomFrame.getY();
            this.baseButton = new MenuSubmenuButton(this, "base_btn_base", baseX, baseY);
            this.baseButton.setPressedText("base_btn_base_pre");
            this.bottomFrame.addChild(this.baseButton);

            float gunStoreX = 322.0F - this.bottomFrame.getX();
            float gunStoreY = 416.0F - this.bottomFrame.getY();
            this.gunStoreButton = new MenuDialogButton(this, "base_btn_gun_store", gunStoreX, gunStoreY);
            this.gunStoreButton.setPressedText("base_btn_gun_store_pre");
            this.bottomFrame.addChild(this.gunStoreButton);

            float shopX = 475.0F - this.bottomFrame.getX();
            float shopY = 416.0F - this.bottomFrame.getY();
            this.shopButton = new MenuShopButton(this, "base_btn_shop", shopX, shopY);
            this.shopButton.setPressedText("base_btn_shop_pre");
            this.bottomFrame.addChild(this.shopButton);

            float startX = 637.0F - this.bottomFrame.getX();
            float startY = 409.0F - this.bottomFrame.getY();
            this.startGameButton = new MenuCheckButton(this, "base_btn_start", startX, startY);
            this.startGameButton.setPressedText("base_btn_start_pre");

            // The start button's touch area is fixed at 159 × 64.
            Rect2 startTouchArea = new Rect2(159.0F, 64.0F);
            this.startGameButton.setHitArea(startTouchArea);
            this.bottomFrame.addChild(this.startGameButton);

            this.tipLabel = new BlinkSprite("", 0.0F, 0.0F);
            this.startGameButton.addChild(this.tipLabel);

            // bottomEffect is added to the scene itself, not to bottomLayer, so the bottom-layer
            // slides do not move it. onEvent 14 and 36 refresh it.
            this.bottomEffect = new MainMenu();
            this.bottomEffect.setPosition(0.0F, 70.0F);
            this.addChild(this.bottomEffect);
        }

        // 粒子发射
        {
            this.sparkEffect = new ParticleEmitter("Common_Spark", 10);
            this.sparkEffect.setRadius(20.0F, 50.0F);
            this.sparkEffect.setEmitDelay(0.3F, 0.3F);
            this.sparkEffect.setScaleRange(6.0F, 10.0F);
            this.sparkEffect.setVelocityAndAngle(100.0F, 200.0F, -1.0471976F, -0.1F);
            this.sparkEffect.setAlphaRange(20, 20, 0, 0);
            this.sparkEffect.setPosition(-50.0F, 480.0F);
            this.addChild(this.sparkEffect);

            this.sparkEffect.insertRelativeTo(this.basePanel, 1);
            this.sparkEffect.start();
        }

        // 按进入方式选择入场动画
        if (GameConfig.previousSceneId == 9) {

            // Coming from scene 9, the title and base panel snap into place. Only the gun panel
            // and bottom layer slide in, levelIcon goes from alpha 1 to 20, and input is switched
            // back on right away.
            this.titleWidget.setPosition(0.0F, 0.0F);
            this.basePanel.setPosition(0.0F, 0.0F);

            Translation move = new Translation(this.zoomScale, 0.0F, 0.0F);
            SceneNode node = this.gunPanel;
            ActionRunner.getInstance().runAction(node, move);

            move = new Translation(this.zoomScale, 0.0F, 0.0F);
            node = this.bottomLayer;
            ActionRunner.getInstance().runAction(node, move);

            this.levelIcon.setAlpha(1);
            TextNode icon = this.levelIcon;
            float duration = this.zoomScale;
            ScaleTo fade = new ScaleTo(duration, 20.0F);
            ActionRunner.getInstance().runAction(icon, fade);
            this.setEnabledRecursive(true);
            MusicManager.playSoundThrottled(51);
        } else if (GameConfig.previousSceneId == 16) {

            // Coming from scene 16, only the title is snapped to (0, 0); playEntrance(false)
            // slides in everything else.
            this.titleWidget.setPosition(0.0F, 0.0F);
            this.playEntrance(false);
        } else {
            this.playEntrance(true);
        }
    }
}
