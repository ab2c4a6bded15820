/*
 * Runs a five-box prize draw. onHide builds both prize pools from GameConfig tables, sorts the
 * bonus pool by ascending value, and lays out the boxes, the buttons and a paused countdown.
 * drawPrizes fills every box except selectedSlot by weighted draws without replacement; when guide
 * step 14 is enabled it uses the bonus pool and keeps replacing one box until the summed value
 * lies within minRange and maxRange. startDraw and setBusy lead to submitDraw, which grants the
 * non-selected prizes and lists them in a dialog. redrawSelected and showSelectedResult handle the
 * selected box alone.
 */
package com.jallatro.ui.stage;

import android.util.Log;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ChartDialog;
import com.jallatro.ui.dialog.GuideController;

import java.util.Random;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Scene;
import app.scene.TextBlock;
import app.scene.TextNode;

/**
 * 大奖展示
 */

public final class LotteryScreen extends Scene {
    private static LotteryScreen instance = null;

    private TextNode topBg = null;
    private Button2 closeButton = null;
    /**
     * One LotteryBox per entry of results; both hold five entries, and index i of one matches
     * index i of the other.
     */
    LotteryBox[] rewardSlots = null;
    /**
     * The box left out of the shared draw: fillDraws, pickSlot, drawPrizes and submitDraw all skip
     * this index, and redrawSelected fills it from the main pool. It starts at -1, which matches
     * no index.
     */
    int selectedSlot = -1;
    /**
     * Inclusive bounds for the summed value of results in the bonus draw; onHide replaces these
     * defaults with 3200 and 4500.
     */
    int minRange = 0;
    int maxRange = 100;
    PrizeItem[] results = new PrizeItem[5];
    /**
     * pool feeds the normal draw and redrawSelected; bonusPool feeds the range-checked draw and is
     * kept sorted by ascending value.
     */
    PrizeItem[] pool = null;
    PrizeItem[] bonusPool = null;
    TextNode buttonBar = null;
    Button2 giveUpButton = null;
    Button2 buyButton = null;
    TextNode countdownBg = null;
    NumberSprite countdownNum = null;
    /**
     * Number shown by countdownNum; the countdown sequence also repeats five times.
     */
    int countdownStart = 5;
    Sequence countdownAction = null;
    private TextNode overlay = null;
    private TextBlock titleText = null;
    private TextBlock subtitleText = null;
    TextNode shadowGroup = null;
    private TextNode extraText = null;
    private TextBlock footerText = null;
    /**
     * Counts replacement draws in drawPrizes, capped at 500 so that a range which cannot be met
     * still ends.
     */
    int drawCount = 0;

    public LotteryScreen() {
        setSceneId(14);
    }

    // 返回需要重抽的位置；-1 表示总值已在范围内，-2 表示无结果
    private int pickSlot(PrizeItem[] prizes, PrizeItem[] candidates, int min, int max) {
        int result = -2;
        // Stays as the answer in the over-range branch when selectedSlot is 0, so box 1 is the
        // first comparison there.
        int slot = 1;
        if(prizes != null) {
            int total = 0;
            for(int i = 0; i < prizes.length; ++i) {
                total += prizes[i].value;
            }

            if(total >= min && total <= max) {
                result = -1;
            }   else    {
                if(total < min) {
                    if(prizes == null) {
                        slot = 0;
                    }   else    {
                        PrizeItem lowest = prizes[0];
                        if(selectedSlot == 0) {
                            lowest = prizes[1];
                            slot = 1;
                        }   else    {
                            slot = 0;
                        }
                        for(int i = 0; i < prizes.length; ++i) {
                            // Steps over selectedSlot by advancing the index once; the i <
                            // prizes.length check below covers the case where selectedSlot is the
                            // last box.
                            if(i == selectedSlot) {
                                ++i;
                            }

                            if(i < prizes.length && lowest.value > prizes[i].value) {
                                lowest = prizes[i];
                                slot = i;
                            }
                        }
                    }

                    for(int i = 0; i < candidates.length; ++i) {
                        if(candidates[i].value < prizes[slot].value) {
                            candidates[i].available = false;
                        }
                    }
                }   else if(total > max)    {
                    if(prizes == null) {
                        slot = 0;
                    }   else    {
                        PrizeItem highest = prizes[0];
                        if(selectedSlot == 0) {
                            highest = prizes[1];
                        }   else    {
                            slot = 0;
                        }
                        for(int i = 0; i < prizes.length; ++i) {
                            if(i == selectedSlot) {
                                ++i;
                            }

                            if(i < prizes.length && highest.value < prizes[i].value) {
                                highest = prizes[i];
                                slot = i;
                            }
                        }
                    }

                    for(int i = 0; i < candidates.length; ++i) {
                        if(candidates[i].value > prizes[slot].value) {
                            candidates[i].available = false;
                        }
                    }
                }   else    {
                    slot = -2;
                }
                result = slot;
            }
        }

        return result;
    }

    /**
     * Picks one item from items[start, end) with a chance proportional to its weight, ignoring
     * available, and marks the pick unavailable. With weights 5, 3, 2, rolls 0-4 give the first
     * item, 5-7 the second and 8-9 the third. When start is not below end it returns items[start]
     * unmarked; a null array gives null.
     */
    private static PrizeItem drawWeighted(PrizeItem[] items, int start, int end) {
        PrizeItem ret = null;
        if(items != null) {
            if(start < end) {
                int rangeWeight = 0;
                // 计算概率范围
                for(int i = start; i < end; i++) {
                    ret = items[i];
                    rangeWeight += ret.weight;
                }
                // 初始化随机数
                Random random = new Random();

                // nextInt needs a positive bound, so the weights in the range must sum above zero.
                int roll = random.nextInt(rangeWeight);

                int nowLoop = 0;
                // 根据概率范围,进行随机筛选
                while(start < end) {
                    ret = items[start];
                    nowLoop += ret.weight;
                    // 算法就是将概率线段,全部连到一起去,进行概率运算
                    if(roll < nowLoop) {
                        // 找到随机结果后
                        ret.available = false;
                        return ret;
                    }
                    start++;
                }
                return ret;
            }
            ret = items[start];
        }
        return ret;
    }

    /**
     * Disables every reward box together with its children.
     */
    static void disableSlots(LotteryScreen screen, boolean flag) {
        if(screen.rewardSlots != null) {
            for(int i = 0; i < screen.rewardSlots.length; i++) {
                screen.rewardSlots[i].setEnabledRecursive(false);
            }
        }
    }

    /**
     * Fills targetObj with five weighted picks from items, skipping index selectedSlot, and
     * returns true unless items is null. Each pick is marked unavailable and its weight is taken
     * off the running total, so no item is picked twice. With selectedSlot 2 it fills boxes 0, 1,
     * 3 and 4. With selectedSlot 4 it makes only four picks, because the counter jumps to 5.
     */
    private boolean fillDraws(PrizeItem[] items, PrizeItem[] targetObj, int maxItem) {
        boolean filled = false;
        if(items != null) {
            int increAdd = 0;
            // The total starts as the weight of every item, whatever its available flag.
            for(int i = 0; i < items.length; ++i) {
                increAdd += items[i].weight;
            }

            Random random = new Random();
            random.setSeed(System.currentTimeMillis());
            // 已抽到的物品数
            int drawn = 0;
            while (drawn < 5) {
                int randomResult;
                int itemIndex;
                int nowAdd;
                try {
                    // A roll beyond the summed weight of the still-available items matches
                    // nothing, and the outer loop rolls again.
                    randomResult = random.nextInt(increAdd);
                    itemIndex = 0;
                    nowAdd = 0;
                } catch (Exception e) {
                    Log.v("CL", "卡死了");
                    Log.v("CL", "" + increAdd);
                    continue;
                }
                for(; itemIndex < items.length; ++itemIndex) {
                    PrizeItem item = items[itemIndex];
                    if(!item.available) {
                        continue;
                    }
                    nowAdd += item.weight;
                    // 随机数在范围内 nowAdd才是最后一次的线段尾巴
                    if(randomResult < nowAdd) {
                        // Leaves the selected box untouched by moving the write position past it
                        // before storing.
                        if(drawn == selectedSlot) {
                            ++drawn;
                        }

                        if(drawn < targetObj.length) {
                            targetObj[drawn] = item;
                            items[itemIndex].available = false;
                            increAdd -= items[itemIndex].weight;
                            ++drawn;
                            break;
                        }
                    }
                }
            }
            filled = true;
        }
        return filled;
    }

    /**
     * Switches the scene manager to scene 7; CloseButton calls this on click.
     */
    protected static void updateIndices() {
        GameManager.getInstance().sceneManager.changeScene(7);
    }

    /**
     * Fills results and hands the prizes to the boxes. Outside guide step 14 this is a single draw
     * from pool. Inside it, the bonus pool is drawn and pickSlot picks a box to replace, until the
     * total fits the range or 500 replacements have run.
     */
    static void drawPrizes(LotteryScreen screen) {
        int index = 0;
        GameManager.getGameState();
        if(!GuideController.getInstance().isStepEnabled(14)) {
            screen.fillDraws(screen.pool, screen.results, 5);
        }   else    {
            screen.fillDraws(screen.bonusPool, screen.results, 5);
            screen.drawCount = 0;
            // 重抽直到总值落在 minRange 与 maxRange 之间，最多 500 次
            for(int slot = screen.pickSlot(screen.results, screen.bonusPool, screen.minRange, screen.maxRange);
                    slot >= 0 && screen.drawCount < 500;
                    slot = screen.pickSlot(screen.results, screen.bonusPool, screen.minRange, screen.maxRange)) {
                screen.drawCount++;
                int length = screen.bonusPool.length;
                int othersTotal = 0;
                // Sums the boxes other than the one being replaced; the single increment skips
                // just that index.
                for(int i = 0; i < screen.results.length; i++) {
                    if(i == slot) {
                        i++;
                    }
                    if(i < screen.results.length) {
                        othersTotal += screen.results[i].value;
                    }
                }
                // Room left for the new box: with a range of 3200 to 4500 and the other boxes at
                // 3000, low is 200 and high is 1500.
                int low = screen.minRange - othersTotal;
                int high = screen.maxRange - othersTotal;
                // First index whose value exceeds low, relying on bonusPool being sorted
                // ascending; 0 when none does.
                int start = 0;
                while(true) {
                    if(start >= screen.bonusPool.length) {
                        start = 0;
                        break;
                    }
                    if(low < screen.bonusPool[start].value) {
                        break;
                    }
                    start++;
                }
                // Last index whose value is below high, or the pool length when none is; it is
                // passed to drawWeighted as the exclusive end.
                int end = screen.bonusPool.length - 1;
                while(true) {
                    if(end < 0) {
                        end = length;
                        break;
                    }
                    if(high > screen.bonusPool[end].value) {
                        break;
                    }
                    end--;
                }
                screen.results[slot] = drawWeighted(screen.bonusPool, start, end);
            }
            // Reaching the cap means the total never fitted the range, so every box is logged.
            if(screen.drawCount >= 500) {
                for(int i = 0; i < screen.results.length; i++) {
                    Log.e("KK", "抽奖错误，出现死循环");
                    Log.e("KK", screen.results[i].type + "++++" + screen.results[i].id + "++++" + screen.results[i].value);
                }
            }
        }
        for(; index < screen.rewardSlots.length; index++) {
            if(index != screen.selectedSlot) {
                // Only the first box that is not selectedSlot (box 0, or box 1 when selectedSlot
                // is 0) gets an EnterLotteryAction handler; the other boxes get none.
                if(index == 0 && screen.selectedSlot != 0 || 1 == index && screen.selectedSlot == 0) {
                    LotteryBox.setHandler(screen.rewardSlots[index], new EnterLotteryAction(screen));
                }   else    {
                    LotteryBox.setHandler(screen.rewardSlots[index], null);
                }
                screen.rewardSlots[index].setPrize(screen.results[index]);
            }
        }
    }

    /**
     * Grants the prize of every box except selectedSlot to the game state, then lists those prizes
     * in a PrizeClosedRefresh dialog, one type, id and count row per box.
     */
    private void submitDraw() {
        for(int i = 0; i < results.length; ++i) {
            if(i != selectedSlot) {
                GameManager.getGameState().applyReward(results[i].type, results[i].id, results[i].count);
            }
        }
        // 显示界面
        ChartDialog dialog = new PrizeClosedRefresh(this);
        // Sized for one row fewer than there are boxes, so selectedSlot must name one of the
        // boxes; with -1 the fifth row would not fit.
        int[][] rows = new int[results.length - 1][3];
        int row = 0;
        for(int i = 0; i < results.length; ++i) {
            if(i != selectedSlot) {
                rows[row][0] = this.results[i].type;
                rows[row][1] = this.results[i].id;
                rows[row][2] = this.results[i].count;
                row++;
            }
        }
        dialog.showScores(rows);
    }

    /**
     * Draws the selected box afresh from the whole main pool, without the range check, and shows
     * the result in that box.
     */
    static void redrawSelected(LotteryScreen screen) {
        screen.results[screen.selectedSlot] = drawWeighted(screen.pool, 0, screen.pool.length);
        screen.rewardSlots[screen.selectedSlot].setPrize(screen.results[screen.selectedSlot]);
    }

    /**
     * Shows only the selected box's prize, as a single row in a PrizeClosedHandler dialog.
     */
    static void showSelectedResult(LotteryScreen screen) {
        PrizeItem selected = screen.results[screen.selectedSlot];
        new PrizeClosedHandler(screen).showScores(new int[][]{{selected.type, selected.id, selected.count}});
    }

    /**
     * True submits the draw; false undoes the pause from startDraw, restarting the countdown and
     * re-enabling both buttons.
     */
    public final void setBusy(boolean b) {
        if(b) {
            submitDraw();
        }   else    {
            countdownAction.setPaused(false);
            buyButton.setEnabledRecursive(true);
            giveUpButton.setEnabledRecursive(true);
        }
    }

    @Override
    public final void onEnter() {
        MusicManager.playSoundThrottled(58);
    }

    /**
     * The countdown and both buttons are frozen before either branch runs. Outside guide step 14
     * the draw is granted at once and the step is marked finished. Inside it, only the recharge
     * tip check runs, and the buttons remain disabled here; setBusy(false) is what re-enables
     * them.
     */
    public final void startDraw() {
        // 暂停倒计时
        countdownAction.setPaused(true);
        // 禁用放弃 和 抽奖的按钮
        buyButton.setEnabledRecursive(false);
        giveUpButton.setEnabledRecursive(false);
        MusicManager.playSoundThrottled(50);
        GameManager.getGameState();
        if(!GuideController.getInstance().isStepEnabled(14)) {
            // 提交抽奖结果
            submitDraw();
            GuideController.getInstance().onStepFinished(14, 0);
        }   else    {
            RechargeManager.checkRechargeTip(9, 15);
        }
    }

    /**
     * Rebuilds the whole screen: range bounds, both prize pools, the sorted bonus pool,
     * background, title, five boxes, the button bar and the countdown.
     */
    @Override
    public final void onHide() {
        super.onHide();
        this.setSize(800.0f, 480.0f);
        this.minRange = 3200;
        this.maxRange = 4500;
        int index = 0;
        int[][] prizeTable = GameConfig.lotteryPrizePool;
        this.pool = new PrizeItem[prizeTable.length];
        // Each table row supplies the five constructor arguments of one PrizeItem, so every row
        // needs at least five columns.
        while(index < prizeTable.length) {
            this.pool[index] = new PrizeItem(prizeTable[index][0], prizeTable[index][1], prizeTable[index][2], prizeTable[index][3], prizeTable[index][4]);
            ++index;
        }

        index = 0;
        prizeTable = GameConfig.lotteryRewardTable;
        this.bonusPool = new PrizeItem[prizeTable.length];
        while(index < prizeTable.length) {
            this.bonusPool[index] = new PrizeItem(prizeTable[index][0], prizeTable[index][1], prizeTable[index][2], prizeTable[index][3], prizeTable[index][4]);
            ++index;
        }

        // 选择排序
        PrizeItem[] bonusPool = this.bonusPool;
        if(bonusPool != null) {
            int index2;
            int lastIndex;
            PrizeItem lastPrize;
            PrizeItem prize;
            // Each pass finds the smallest value after index and swaps it in, leaving bonusPool
            // ascending by value, which the start and end scans in drawPrizes depend on. Equal
            // values keep their order relative to the current slot, because only a strictly
            // smaller value is taken.
            for(index = 0; index < bonusPool.length - 1; ++index) {
                lastIndex = -1;
                lastPrize = bonusPool[index];
                for(index2 = index + 1; index2 < bonusPool.length; ++index2) {
                    prize = bonusPool[index2];
                    if((lastPrize.value < prize.value ? -1 : lastPrize.value > prize.value ? 1 : 0) > 0) {
                        lastPrize = bonusPool[index2];
                        lastIndex = index2;
                    }

                }

                if(lastIndex >= 0) {
                    bonusPool[lastIndex] = bonusPool[index];
                    bonusPool[index] = lastPrize;
                }
            }
        }
        TextNode greyBg = new TextNode("grey", 0.0f, 0.0f);
        greyBg.setScale(402.0f, 242.0f);
        TextNode greyBg2 = new TextNode("grey", 0.0f, 0.0f);
        greyBg2.setScale(402.0f, 242.0f);
        this.addChild(greyBg);
        greyBg.addChild(greyBg2);
        this.topBg = new TextNode("Login_BackL", 6.0f, 14.0f);
        this.addChild(this.topBg);
        this.topBg.addChild(new TextNode("Login_BackR", 512.0f, 0.0f));
        TextNode shadowTop = new TextNode("Event_Shadow1", 38.0f, 85.0f);
        shadowTop.setScaleX(22.1875f, false);
        TextNode shadowBottom = new TextNode("Event_Shadow1", 38.0f, 317.0f);
        shadowBottom.setScale(22.1875f, -1.0f, false);
        TextNode shadowLeft = new TextNode("Event_Shadow0", 36.0f, 80.0f);
        shadowLeft.setScaleY(7.25f, false);
        TextNode shadowRight = new TextNode("Event_Shadow0", 750.0f, 80.0f);
        shadowRight.setScale(-1.0f, 7.25f, false);
        this.topBg.addChild(shadowTop);
        this.topBg.addChild(shadowBottom);
        this.topBg.addChild(shadowLeft);
        this.topBg.addChild(shadowRight);
        TextNode titleBg = new TextNode("Event_Title", 16.0f, 17.0f);
        titleBg.setSize(512.0f, 55.0f);
        titleBg.setScaleX(1.0234375f, false);
        this.topBg.addChild(titleBg);
        if(GameManager.isModeOne()) {
            this.topBg.addChild(new TextNode("lottery_title", 268.0f, 15.5f));
        }   else    {
            this.topBg.addChild(new TextNode("lottery_title_s", 268.0f, 15.5f));
        }
        this.topBg.addChild(new TextNode("Login_Img_TitleR", 590.0f, 27.0f));
        // 这是关闭按钮
        this.closeButton = new CloseButton(this, "Login_Btn_Close", 709f, 16f);
        this.closeButton.setPressedText("Login_Btn_Close_pre");
        this.topBg.addChild(this.closeButton);
        this.rewardSlots = new LotteryBox[5];
        for(index = 0; index < 5; ++index) {
            this.rewardSlots[index] = new LotteryBox(this, index);
            // Boxes sit 142 apart starting at x 39, so box 4 is at 607.
            this.rewardSlots[index].setPosition((float) (39 + 142 * index), 87.0f);
            this.topBg.addChild(this.rewardSlots[index]);
        }

        this.buttonBar = new TextNode("Common_BtnBackL_TwoBtn_L", 48.0f, 409.0f);
        this.addChild(this.buttonBar);
        this.buttonBar.addChild(new TextNode("Common_BtnBackL_TwoBtn_R", 512.0f, 0.0f));
        this.giveUpButton = new GiveUpButton(this, "lottery_giveup", 71.0f, -8f);
        this.giveUpButton.setPressedText("lottery_giveup_pre");
        this.buttonBar.addChild(this.giveUpButton);
        this.buyButton = new RechargeButton(this, "lottery_buy", 424.0f, -19.0f);
        this.buyButton.setPressedText("lottery_buy_pre");
        this.buttonBar.addChild(this.buyButton);
        // The button text is set in order: the night variant when showBlood is off, then the
        // free-all variant outside guide step 14, which overrides the night one.
        if(!GameConfig.showBlood) {
            this.buyButton.setText("lottery_buy_Night");
            this.buyButton.setPressedText("lottery_buy_pre_Night");
        }

        GameManager.getGameState();
        if(!GuideController.getInstance().isStepEnabled(14)) {
            this.buyButton.setText("lottery_freeall");
            this.buyButton.setPressedText("lottery_freeall_pre");
        }

        this.countdownBg = new TextNode("Relive_CountDown_Back", 304.0f, -45.0f);
        this.buttonBar.addChild(this.countdownBg);
        this.countdownStart = 5;
        this.countdownNum = new NumberSprite("Relive_num_", this.countdownStart, 15.0f, 5.0f, 10.0f);
        this.countdownBg.addChild(this.countdownNum);
        this.buttonBar.setVisible(false);
        this.giveUpButton.setEnabledRecursive(false);
        this.buyButton.setEnabledRecursive(false);
        // Each round waits 2.0, then runs CountdownCallback, five rounds in all. The sequence is
        // built paused; within this class only startDraw and setBusy(false) change the pause.
        this.countdownAction = new Sequence();
        this.countdownAction.add(new DelayAction(2.0f));
        this.countdownAction.add(new CountdownCallback(this));
        this.countdownAction.setRepeat(5);
        this.countdownAction.setPaused(true);
        ActionRunner.getInstance().runAction(this.countdownBg, this.countdownAction);
    }
}
