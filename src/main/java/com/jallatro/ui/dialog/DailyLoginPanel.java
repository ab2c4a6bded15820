/*
 * Builds and drives the daily login reward screen as a single shared layer whose registerSlot lays
 * out background art, seven DayCell tiles, a row of lamps and three bonus buttons from values kept
 * in Prefs. Two kinds of payout exist: claimToday pays the day's reward at most once per computed
 * day number, storing that number under key "202", while claimReward pays one of three bonus
 * tables and clears its bit in the mask kept under "204". The bonus buttons' enabled state follows
 * that mask, and refreshButtons re-layers them and slides claimLight across the enabled ones. Both
 * payouts open a ChartDialog and send event 12 to the current scene.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

public final class DailyLoginPanel extends app.scene.LayerNode {
    public static DailyLoginPanel instance = null;//单例化
    private app.scene.TextNode backLeft = null;//左背景
    private app.scene.TextNode backRight = null;//右背景
    private app.scene.Button2 closeButton = null;//关闭按钮
    private app.scene.TextNode titleLeft = null;//左标题
    private app.scene.TextNode titleRight = null;//右标题
    private app.scene.TextNode[] lamps = new app.scene.TextNode[7];//转灯
    /**
     * Bonus buttons, enabled while their bit in claimedMask is set; refreshButtons reads isEnabled
     * to decide layering and where the light runs.
     */
    private app.scene.Button2[] dayButtons = new app.scene.Button2[3];
    /**
     * Highlight on each bonus button, made visible by refreshButtons only while that button is
     * enabled.
     */
    private app.scene.TextNode[] dayLights = new app.scene.TextNode[3];
    app.scene.TextNode claimLight = null;//领取按钮灯
    private app.scene.TextNode backButton = null;
    /**
     * Day counter read from Prefs key "200"; it selects the reward in claimToday and the state of
     * each DayCell, which reads it in its constructor.
     */
    int currentDay = 0;
    private int lampCount = 0;//转灯数量
    private int claimedMask = 0;//领取掩码

    public DailyLoginPanel() {
        super(104);
    }

    public static DailyLoginPanel getInstance() {
        if (instance == null) {
            instance = new DailyLoginPanel();
        }
        return instance;
    }

    /**
     * True when guide step 2 is enabled and either key "205" is still false or key "204" is
     * positive. claimToday sets "205" and claimReward writes the bonus mask to "204", so after the
     * first claim attempt this stays true only while some bit 0–30 of the mask remains set.
     */
    public static boolean isRewardAvailable() {
        GuideController controller = GuideController.getInstance();
        boolean result = false;
        if (controller.isStepEnabled(2)) {
            com.jallatro.tools.EmptyHolder holder = GameManager.getInstance().prefs;
            boolean unreleased = com.jallatro.tools.Prefs.getBoolean("205", false);
            if (unreleased) {
                int remainingClaims = com.jallatro.tools.Prefs.getInt("204", 0);
                if (remainingClaims <= 0) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Walks the three bonus buttons in order, putting enabled ones before backButton (offset -1)
     * and disabled ones after it (offset 1), and records the first and last enabled index.
     * Example: buttons 0 and 2 enabled gives first 0 and last 2, a start X of 100 and a travel of
     * 3 × 170 = 510.
     */
    private void refreshButtons() {
        int firstClaimIndex = -1;
        boolean hasUnclaimed = false;
        int lastClaimIndex = 0;

        for (int i = 0; i < 3; i++) {
            if (dayButtons[i].isEnabled()) {
                dayButtons[i].insertRelativeTo(backButton, -1);
                dayLights[i].setVisible(true);
                if (firstClaimIndex == -1) {
                    firstClaimIndex = i;
                }
                hasUnclaimed = true;
                lastClaimIndex = i;
            } else {
                dayButtons[i].insertRelativeTo(backButton, 1);
                dayLights[i].setVisible(false);
            }
        }

        // With no enabled button firstClaimIndex stays -1 and this gives -70, but the value is
        // then unused.
        float lightTargetY = 100.0f + firstClaimIndex * 170.0f;
        if (hasUnclaimed) {
            app.scene.TextNode playButtons = claimLight;
            // Old actions are stopped first so a rerun does not stack a second endless sequence on
            // the light.
            app.action.ActionRunner.getInstance().stopActions(playButtons);
            claimLight.setVisible(true);
            claimLight.insertRelativeTo(backButton, -1);

            float scrollDistance = (lastClaimIndex - firstClaimIndex + 1.0f) * 170.0f;
            app.action.Callback scrollCallback = new ScrollLampAction(this, lightTargetY);
            app.action.MoveBy lightMove = new app.action.MoveBy(1.0f, scrollDistance, 0.0f);
            app.action.Sequence lightSequence = new app.action.Sequence(scrollCallback, lightMove);
            // Each loop the callback snaps the light back to its start, then MoveBy slides it
            // right over the enabled span; -1 repeats until stopActions.
            lightSequence.setRepeat(-1);

            app.scene.TextNode light = claimLight;
            app.action.ActionRunner.getInstance().runAction(light, lightSequence);
        } else {
            // The light is stopped where it is; its visibility is not changed here.
            app.scene.TextNode stop = claimLight;
            app.action.ActionRunner.getInstance().stopActions(stop);
        }
    }

    /**
     * Pays every row of rewardTables[paramInt], each read as {kind, id, multiplier}, with the
     * amount scaled by getPriceFor(kind): a row {0, x, 3} whose price is 10 pays 30.
     */
    protected final void claimReward(int paramInt) {
        int[][] dayRewards = com.jallatro.tools.GameConfig.rewardTables[paramInt];
        for (int i = 0; i < dayRewards.length; i++) {
            int[] reward = dayRewards[i];
            int multiplier = reward[2];
            int finalAmount = multiplier * GameManager.getGameState().getPriceFor(reward[0]);

            GameManager.getGameState().applyReward(reward[0], reward[1], finalAmount);
        }

        // (1 << paramInt) ^ -1 equals ~(1 << paramInt), so only that bit is cleared: index 1 turns
        // mask 0b111 into 0b101, which is saved to "204" before refreshButtons re-layers the
        // buttons.
        claimedMask &= (1 << paramInt) ^ (-1);
        com.jallatro.tools.EmptyHolder holder = GameManager.getInstance().prefs;
        com.jallatro.tools.Prefs.putInt("204", claimedMask);
        refreshButtons();

        app.scene.SceneManager.getInstance().getCurrentScene().onEvent(12, null);

        // The chart gets the table rows themselves, whose third entry is the multiplier, whereas
        // claimToday passes a copy holding the computed amount.
        ChartDialog chart = new ChartDialog();
        chart.showScores(dayRewards);
    }


    @Override
    public final void show() {
        super.show();
        MusicManager.playSoundThrottled(53);
    }

    @Override
    public final void registerSlot() {
        super.registerSlot();
        setSize(800.0f, 480.0f);

        // Two grey nodes, one nested in the other, each scaled 402 × 242, sit beneath the panel
        // art.
        app.scene.TextNode greyBorder1 = new app.scene.TextNode("grey", 0.0f, 0.0f);
        greyBorder1.setScale(402.0f, 242.0f);
        app.scene.TextNode greyBorder2 = new app.scene.TextNode("grey", 0.0f, 0.0f);
        greyBorder2.setScale(402.0f, 242.0f);

        addChild(greyBorder1);
        greyBorder1.addChild(greyBorder2);

        backLeft = new app.scene.TextNode("Login_BackL", 10.0f, 10.0f);
        addChild(backLeft);

        backRight = new app.scene.TextNode("Login_BackR", 512.0f, 0.0f);
        backLeft.addChild(backRight);

        closeButton = new CloseLoginButton(this, "Login_Btn_Close", 709.0f, 16.0f);
        closeButton.setPressedText("Login_Btn_Close_pre");
        closeButton.setPriority(slot);
        backLeft.addChild(closeButton);

        com.jallatro.tools.EmptyHolder prefs = GameManager.getInstance().prefs;
        // The current field value is the default, so 0 on the first build.
        currentDay = com.jallatro.tools.Prefs.getInt("200", currentDay);

        for (int i = 0; i < 7; i++) {
            DayCell dayCell = new DayCell(this, i, slot);
            // Four cells per row, 175 apart, with rows 152 apart: cell 5 lands at (67 + 175, 90 +
            // 152) = (242, 242).
            int x = 67 + (i % 4) * 175;
            int y = 90 + (i / 4) * 152;
            dayCell.setPosition(x, y);
            backLeft.addChild(dayCell);
        }

        prefs = GameManager.getInstance().prefs;
        // Expected in 0–7: that many lamps are lit and the rest dark. Any value outside that range
        // indexes lamps out of bounds in one of the two loops and throws
        // ArrayIndexOutOfBoundsException.
        lampCount = com.jallatro.tools.Prefs.getInt("203", lampCount);

        for (int i = 0; i < lampCount; i++) {
            lamps[i] = new app.scene.TextNode("Login_Lamp", 230.0f + i * 55, 20.0f);
            backLeft.addChild(lamps[i]);
        }
        for (int i = lampCount; i < 7; i++) {
            // Dark lamps sit 2 px right of and 3 px lower than lit ones at the same index.
            lamps[i] = new app.scene.TextNode("Login_Lamp_dark", 232.0f + i * 55, 23.0f);
            backLeft.addChild(lamps[i]);
        }

        prefs = GameManager.getInstance().prefs;
        claimedMask = com.jallatro.tools.Prefs.getInt("204", claimedMask);

        for (int i = 0; i < 3; i++) {
            dayButtons[i] = new DayLoginButton(this, "Login_Btn_dis", 182.0f + i * 136, 36.0f, i);
            dayButtons[i].setPriority(slot);
            backLeft.addChild(dayButtons[i]);

            dayLights[i] = new app.scene.TextNode("Login_Lamp_Light", -120.0f, 36.0f);
            dayButtons[i].addChild(dayLights[i]);

            // Bit i set means bonus i is still unclaimed, so it gets the live art and is enabled;
            // otherwise it keeps the disabled art it was created with.
            if ((claimedMask & (1 << i)) > 0) {
                dayButtons[i].setText("Login_Btn");
                dayButtons[i].setPressedText("Login_Btn_pre");
                dayButtons[i].setEnabledRecursive(true);
            } else {
                dayButtons[i].setEnabledRecursive(false);
            }
        }

        dayButtons[0].addChild(new app.scene.TextNode("Login_Text_2Day", 30.0f, 5.0f));
        dayButtons[1].addChild(new app.scene.TextNode("Login_Text_5Day", 30.0f, 5.0f));
        dayButtons[2].addChild(new app.scene.TextNode("Login_Text_7Day", 30.0f, 5.0f));

        // Starts hidden; refreshButtons shows it only when some bonus button is enabled.
        claimLight = new app.scene.TextNode("Login_Btn_Light", 100.0f, 37.0f);
        backLeft.addChild(claimLight);
        claimLight.setVisible(false);

        backButton = new app.scene.TextNode("Login_BtnBack", 179.0f, 35.0f);
        backLeft.addChild(backButton);

        titleLeft = new app.scene.TextNode("Login_Img_Title", 17.0f, 17.0f);
        backLeft.addChild(titleLeft);
        titleRight = new app.scene.TextNode("Login_Img_TitleR", 590.0f, 27.0f);
        backLeft.addChild(titleRight);

        refreshButtons();
    }

    @Override
    public final void resume() {
        if (isRunning()) {
            claimToday();
        }
    }

    protected final void claimToday() {
        com.jallatro.tools.EmptyHolder prefs = GameManager.getInstance().prefs;
        // Set before the day check, so isRewardAvailable sees a claim attempt even when nothing is
        // paid.
        com.jallatro.tools.Prefs.putBoolean("205", true);

        // Whole days since the epoch after shifting the seconds by 19200; DayCell uses the same
        // formula, and both compare the result with key "202".
        long currentTime = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;
        prefs = GameManager.getInstance().prefs;
        long savedValue = com.jallatro.tools.Prefs.getLong("202", 0L);

        // Already paid for this day number or a later one, so the panel only pauses.
        if (currentTime <= savedValue) {
            super.pause();
            return;
        }

        int dayIndex = currentDay;
        int[] reward;
        // Days 0–6 use loginRewardsFirstWeek; later days cycle through loginRewardsLater, for
        // example day 9 uses index 2.
        if (dayIndex < 7) {
            reward = com.jallatro.tools.GameConfig.loginRewardsFirstWeek[dayIndex];
        } else {
            reward = com.jallatro.tools.GameConfig.loginRewardsLater[dayIndex % 7];
        }

        int multiplier = reward[2];
        int finalAmount = multiplier * GameManager.getGameState().getPriceFor(reward[0]);
        GameManager.getGameState().applyReward(reward[0], reward[1], finalAmount);

        prefs = GameManager.getInstance().prefs;
        // The day number is saved before the chart opens, so a second call on the same day stops
        // at the check above; currentDay itself is not advanced here.
        com.jallatro.tools.Prefs.putLong("202", currentTime);
        super.pause();

        int[][] chartData = new int[1][3];
        // The row is cloned so the GameConfig table keeps its multiplier while the chart shows the
        // computed amount.
        chartData[0] = reward.clone();
        chartData[0][2] = finalAmount;
        ChartDialog chart = new ChartDialog();
        chart.showScores(chartData);

        app.scene.SceneManager.getInstance().getCurrentScene().onEvent(12, null);
    }
}
