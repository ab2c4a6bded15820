/*
 * Singleton lucky-draw board of 16 prize slots arranged in a ring, with free, one-draw and
 * five-draw buttons. registerSlot picks the reward and weight tables, builds the slots and buttons
 * and shows the remaining daily count; onShown then runs one free draw at once. Each draw goes
 * through drawPrizes, which picks weighted slot indices, disables input, runs a roll followed by
 * ShowPanelTask, and advances the daily quest and daily count. showResults applies the picked
 * rewards, reports them to analytics and shows them in a chart.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.event.ui.ActivityManager;
import com.jallatro.event.ui.EventManager;
import com.jallatro.quest.DailyQuestManager;

public final class LuckyDrawDialog extends LayerNode
{

    public static LuckyDrawDialog instance = null;
    private TextNode backPanel = null;
    /**
     * Slots indexed clockwise from the top-left corner. registerSlot fills all 16, so drawPrizes
     * needs it to have run first.
     */
    PrizeBoxItem slots[] = new PrizeBoxItem[16];
    private Button2 closeButton = null;
    private TextNode buttonBar = null;
    private Button2 freeButton = null;
    private Button2 freeOneButton = null;
    private NumberSprite countLabel = null;
    private Button2 oneButton = null;
    private Button2 fiveButton = null;
    private TextBlock tipLabel = null;
    /**
     * Rows indexed by slot: columns 0 to 2 are passed to applyReward and column 3 is the draw
     * weight. It stays null until registerSlot picks a table.
     */
    int rewardTable[][] = null;
    /**
     * Pool used for free draws. It is set together with rewardTable, and only when either is null,
     * so later registrations keep the first choice.
     */
    private int weightTable[][] = null;
    /**
     * showResults applies results this many times and shows a second set side by side when it is
     * above 1.
     */
    private int drawCount = 1;
    private int totalValue = 0;
    private int totalWeight = 0;

    public LuckyDrawDialog()
    {
        super(100);
        rewardTable = null;
        weightTable = null;
    }

    public static LuckyDrawDialog getInstance()
    {
        if(instance == null)
            instance = new LuckyDrawDialog();
        return instance;
    }

    public static void doNothing(int param)
    {
    }

    private void drawPrizes(int drawCount, boolean isFree)
    {
        // Stops any roll still running on this layer and resets every slot before a new pick.
        ActionRunner.getInstance().stopActions(this);
        for(int i = 0; i < slots.length; i++)
        {
            slots[i].setSelectable(true);
            slots[i].setSelected(false);
        }

        totalValue = 0;
        totalWeight = 0;
        // totalWeight, summed from column 3 of drawPoolA, is the range of the random number below;
        // totalValue sums column 4.
        for(int i = 0; i < 16; i++)
        {
            totalValue += GameConfig.drawPoolA[i][4];
            totalWeight += GameConfig.drawPoolA[i][3];
        }

        int selected[] = new int[drawCount];
        for(int i = 0; i < drawCount; i++)
        {
            int pool[][] = null;
            if(isFree)
                pool = weightTable;
            else
                pool = rewardTable;
            // weighted pick using column 3 of the pool as the weight
            int result = 0;
            // r falls in [0, totalWeight), and weights are subtracted in slot order until r drops
            // below one. With weights 5, 3, 2 and r = 6, slot 0 fails, r becomes 1 and slot 1 is
            // chosen. If no slot matches, result stays 0.
            int r = (int)(Math.random() * (double)totalWeight);
            for(int j = 0; j < 16; j++)
            {
                if(r < pool[j][3])
                {
                    result = j;
                    break;
                }
                r -= pool[j][3];
            }

            selected[i] = result;
        }

        // Input is disabled for the roll; drawPrizes itself does not enable it again.
        setEnabledRecursive(false);
        PrizeBoxRoll rolling = new PrizeBoxRoll(this, selected);
        ShowPanelTask showPanel = new ShowPanelTask(this);
        // PrizeBoxRoll gets the chosen indices and runs first, then ShowPanelTask. Both run on
        // this layer, so stopActions at the top of a later draw cancels them.
        Sequence sq = new Sequence(rolling, showPanel);
        ActionRunner.getInstance().runAction(this, sq);
        // Quest progress advances by the number of draws, so a five-draw counts five, while the
        // daily count goes up once per call.
        DailyQuestManager.getInstance().updateProgress(2304, 255, 0, drawCount);
        GameManager.getInstance().gameState.incDaily();
    }

    final void refreshButtons()
    {
        // Exactly one of the three draw buttons ends up visible and enabled. The free button is
        // used when preference "260" is true. Otherwise the free-one button and its count label
        // are used when stored count "261" is above 0. In all other cases the paid one-draw button
        // is used.
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        if(Prefs.getBoolean("260", false))
        {
            freeButton.setVisible(true);
            freeButton.setEnabledRecursive(true);
            freeOneButton.setVisible(false);
            freeOneButton.setEnabledRecursive(false);
            oneButton.setVisible(false);
            oneButton.setEnabledRecursive(false);
        } else
        {
            EmptyHolder countHolder = GameManager.getInstance().prefs;
            if(Prefs.getInt("261", 0) > 0)
            {
                freeButton.setVisible(false);
                freeButton.setEnabledRecursive(false);
                freeOneButton.setVisible(true);
                freeOneButton.setEnabledRecursive(true);
                oneButton.setVisible(false);
                oneButton.setEnabledRecursive(false);
                NumberSprite label = countLabel;
                EmptyHolder labelHolder = GameManager.getInstance().prefs;
                label.setValue(Prefs.getInt("261", 0));
            } else
            {
                freeButton.setVisible(false);
                freeButton.setEnabledRecursive(false);
                freeOneButton.setVisible(false);
                freeOneButton.setEnabledRecursive(false);
                oneButton.setVisible(true);
                oneButton.setEnabledRecursive(true);
            }
        }
    }

    final void refreshRemainingText()
    {
        // The tip shows the fixed prefix text followed by the remaining daily draws. When no draws
        // remain, the dialog pauses and a toast is shown.
        tipLabel.setText((new StringBuilder()).append("\u4ECA\u65E5\u5269\u4F59\u62BD\u5956\u6B21\u6570\uFF1A").append(GameManager.getInstance().gameState.getRemainingDaily()).toString());
        if(!GameManager.getInstance().gameState.canDaily())
        {
            pause();
            GameManager.showToast("\u4ECA\u65E5\u62BD\u5956\u6B21\u6570\u5DF2\u7528\u5B8C\uFF0C\u8BF7\u660E\u65E5\u518D\u6765", 0);
        }
    }

    public final void showResults(int results[])
    {
        // Each results entry is a slot index, and each row of reward refers to that slot's table
        // row. The rows are applied as they are stored, drawCount times over.
        int reward[][][] = new int[drawCount][results.length][3];
        for(int d = 0; d < drawCount; d++)
        {
            for(int i = 0; i < results.length; i++)
            {
                reward[d][i] = rewardTable[results[i]];
                GameManager.getGameState().applyReward(reward[d][i][0], reward[d][i][1], reward[d][i][2]);
            }

        }

        // Analytics text joins the first set's rows: a row {1, 2, 3} becomes "1#2#3#][", and two
        // rows give "1#2#3#][4#5#6#][".
        String result = "";
        for(int i = 0; i < reward[0].length; i++)
        {
            for(int j = 0; j < reward[0][0].length; j++)
                result = (new StringBuilder()).append(result).append(reward[0][i][j]).append("#").toString();
            result = (new StringBuilder()).append(result).append("][").toString();
        }

        // The third label is the prefixed activity name while an activity is active, and empty
        // otherwise.
        AnalyticsTracker.reportEvent("Event_Event", "Event_CJ", ActivityManager.getInstance().isActive() ? (new StringBuilder()).append("\u6D3B\u52A8:").append(ActivityManager.getInstance().getActivityName()).toString() : "", result, "");
        ChartDialog chart = new RefreshTask(this);
        // Above one set, the first two sets are shown side by side; otherwise only the first.
        if(drawCount > 1)
            chart.showScoreSets(reward[0], reward[1]);
        else
            chart.showScores(reward[0]);
    }

    @Override
    public final void show()
    {
        // Shows only while daily draws remain; otherwise the layer is paused and a toast appears
        // instead.
        if(GameManager.getInstance().gameState.canDaily())
            super.show();
        else
        {
            GameManager.showToast("\u4ECA\u65E5\u62BD\u5956\u6B21\u6570\u5DF2\u7528\u5B8C\uFF0C\u8BF7\u660E\u65E5\u518D\u6765", 0);
            pause();
        }
    }

    public final void onDrawClick(int iGold)
    {
         // Only 1 and 5 start a purchase; any other value does nothing.
         if(iGold == 1)
            buyOne();
         if(iGold == 5)
            buyFive();
    }

    @Override
    public final void registerSlot()
    {
        super.registerSlot();
        setSize(800F, 480F);
        // Tables are chosen once: drawPoolB when event 2's max active rank is above 1, else
        // drawPoolA, with drawPoolC for free draws.
        if(rewardTable == null || weightTable == null)
        {
            if(EventManager.getInstance().getMaxActiveRank(2) > 1)
                rewardTable = GameConfig.drawPoolB;
            else
                rewardTable = GameConfig.drawPoolA;
            weightTable = GameConfig.drawPoolC;
        }
        TextNode grey = new TextNode("grey", 0.0F, 0.0F);
        grey.setScale(402F, 242F);
        addChild(grey);
        backPanel = new TextNode("DlgCJ_BackL", 62.0f, 0.0F);
        addChild(backPanel);
        backPanel.addChild(new TextNode("DlgCJ_BackR", 512F, 0.0F));
        // Four passes place all 16 slots clockwise. i = 1 gives top slot 1 at (163, 30), right
        // slot 5 at (531, 30), bottom slot 12 at (163, 309) and left slot 0 at (71, 30). i = 4
        // gives slots 4, 8, 9 and 13, the last at (71, 309). The modulo maps 17 - 1 = 16 to 0.
        for(int i = 1; i < 5; i++)
        {
            slots[i] = new PrizeBoxItem(this, 71F + (float)i * 92F, 30F, i);
            slots[i + 4] = new PrizeBoxItem(this, 531F, 30F + 93F * (float)i - 93F, i + 4);
            slots[13 - i] = new PrizeBoxItem(this, 71F + (float)i * 92F, 309F, 13 - i);
            slots[(17 - i) % 16] = new PrizeBoxItem(this, 71F, 30F + 93F * (float)i - 93F, (17 - i) % 16);
            backPanel.addChild(slots[i]);
            backPanel.addChild(slots[i + 4]);
            backPanel.addChild(slots[13 - i]);
            backPanel.addChild(slots[(17 - i) % 16]);
        }

        closeButton = new DialogCloseButton(this, "Common_BtnCloseX", 685F, 18F);
        closeButton.setPressedText("Common_BtnCloseX_pre");
        // Every button's priority is this layer's slot, read after super.registerSlot.
        closeButton.setPriority(slot);
        addChild(closeButton);
        buttonBar = new TextNode("Common_BtnBackL_TwoBtn_L", 48.0f, 409.0f);
        addChild(buttonBar);
        buttonBar.addChild(new TextNode("Common_BtnBackL_TwoBtn_R", 512F, 0.0F));
        oneButton = new PayButton(this, "DlgCJ_Btn_One", 71.0f, -8.0f);
        oneButton.setPressedText("DlgCJ_Btn_One_pre");
        oneButton.setPriority(slot);
        buttonBar.addChild(oneButton);
        freeOneButton = new ShopButton2(this, "DlgCJ_Btn_FreeOne", 71.0f, -8.0f);
        freeOneButton.setPressedText("DlgCJ_Btn_FreeOne_pre");
        freeOneButton.setPriority(slot);
        buttonBar.addChild(freeOneButton);
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        int count = Prefs.getInt("261", 0);
        // The label shows the stored count at build time; refreshButtons updates it afterwards.
        countLabel = new NumberSprite("DlgCJ_num_", count, 103F, 27F, 13F);
        freeOneButton.addChild(countLabel);
        freeButton = new GiftButton(this, "DlgCJ_Btn_Free", 71.0f, -8.0f);
        freeButton.setPressedText("DlgCJ_Btn_Free_pre");
        freeButton.setPriority(slot);
        buttonBar.addChild(freeButton);
        // Hidden at first; refreshButtons below decides which draw button is shown.
        freeButton.setVisible(false);
        fiveButton = new ExitButton(this, "DlgCJ_Btn_Five", 424F, -19F);
        fiveButton.setPressedText("DlgCJ_Btn_Five_pre");
        fiveButton.setPriority(slot);
        buttonBar.addChild(fiveButton);
        // With showBlood off, the five-draw button uses its Night images.
        if(!GameConfig.showBlood)
        {
            fiveButton.setText("DlgCJ_Btn_Five_Night");
            fiveButton.setPressedText("DlgCJ_Btn_Five_pre_Night");
        }
        refreshButtons();
        if(ActivityManager.getInstance().isActive())
        {
            backPanel.addChild(new TextNode("DlgCJ_day_left", 192F, 137F));
            backPanel.addChild(new TextNode((new StringBuilder()).append("Combo_Num_").append(ActivityManager.getInstance().getComboId()).toString(), 234F, 115F));
            backPanel.addChild(new TextNode("DlgCJ_once_get", 231F, 254F));
            backPanel.addChild(new TextNode("DlgCJ_doubler_return", 353F, 250F));
        }
        Point point = new Point(130F, 245F);
        Size size = new Size(400F, 20F);
        tipLabel = new TextBlock("\u4ECA\u65E5\u5269\u4F59\u62BD\u5956\u6B21\u6570\uFF1A", point, size, 53, 1);
        // Fills in the remaining count right away, and may pause the dialog if no draws are left.
        refreshRemainingText();
        backPanel.addChild(tipLabel);
    }

    @Override
    public final void resume()
    {
    }

    protected final void onShown()
    {
        // Every show starts with one free draw from the weight table. It then clears the "260"
        // flag, so refreshButtons no longer picks the free button.
        drawPrizes(1, true);
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        Prefs.putBoolean("260", false);
    }

    public final void buyFive()
    {
        // The applyReward call with -45000 gates the draw: only a true result leads to five paid
        // draws and the Buy_Lucky5 report.
        if(GameManager.getGameState().applyReward(0, 7, -45000))
        {
            drawPrizes(5, false);
            AnalyticsTracker.reportEvent("Event_Buy", "Buy_Lucky5", "", "0", "");
        }
    }

    public final void buyOne()
    {
        EmptyHolder prefsHolder = GameManager.getInstance().prefs;
        // Stored free draws under "261" are used first: with count 2 the draw runs and 1 is saved
        // back. The paid path with -10000 is taken only at 0, and only that path is reported.
        int count = Prefs.getInt("261", 0);
        if(count > 0)
        {
            drawPrizes(1, false);
            EmptyHolder saveHolder = GameManager.getInstance().prefs;
            count--;
            Prefs.putInt("261", count);
        } else
        if(GameManager.getGameState().applyReward(0, 8, -10000))
        {
            drawPrizes(1, false);
            AnalyticsTracker.reportEvent("Event_Buy", "Buy_Lucky1", "", "0", "");
        }
    }

}
