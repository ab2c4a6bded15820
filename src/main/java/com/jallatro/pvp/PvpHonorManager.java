package com.jallatro.pvp;

import com.nortetra.CsManager;
import com.nortetra.pojo.CsPvpRank;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.gameplay.StatsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.ChartDialog;
import com.jallatro.ui.dialog.ConfirmDialog;
import com.jallatro.ui.dialog.QuestScreen;
import com.jallatro.event.ui.EventManager;
import com.jallatro.ui.stage.BattleScene;
import app.scene.SceneManager;

import java.util.ArrayList;
import java.util.List;

/**
 * PVP honor manager - idle honor accrual, the honor shop, ranking data,
 * rank rewards, daily tasks and score submission.
 */
public final class PvpHonorManager {

    /** Singleton instance. */
    public static PvpHonorManager instance = null;

    /** Rank reward tiers. */
    private ArrayList rankRewards;

    private EmptyHolder store = null;

    /** Honor shop purchase counts per item type. */
    private int[] buyCounts = new int[4];

    private long honorPoints = 0L;

    private int honorLevel = 0;

    private long baseTime = 0L;

    /** Honor accrued but not yet collected. */
    private int pendingHonor = 0;

    private long lastUpdateTime = 0L;

    private long flagMask = 0L;

    private long lastSettleTime = 0L;

    public int historyCount = 0;

    /** Whether the last appended history entry dropped the oldest one. */
    private boolean historyDropped = false;

    public int refreshCount = 0;

    private String deviceKey = "";

    public boolean settleReady = true;

    public int lastGain = 0;

    private int selectedRank = 0;

    private int totalScore = 0;

    private int bonusScore = 0;

    private int scoreDiff = 0;

    private int currentScore = 0;

    private ArrayList rankList = null;

    private int myRankIndex = -1;

    private int taskIndex = -1;

    private boolean rewardReady = false;

    private String rankTitle = "";

    private int rankValue = 0;

    private String noticeText = null;

    public PvpHonorManager() {
        loadState();
    }

    private void loadState() {
        this.store = GameManager.getInstance().prefs;
        this.honorPoints = Prefs.getLong("81", Long.valueOf(this.honorPoints));
        this.honorLevel = Prefs.getInt("82", this.honorLevel);
        this.baseTime = Prefs.getLong("84", Long.valueOf(System.currentTimeMillis() / 1000L));
        this.pendingHonor = Prefs.getInt("85", this.pendingHonor);
        this.lastUpdateTime = Prefs.getLong("86", Long.valueOf(this.baseTime));
        // Writes back the loaded or default baseTime so that a first run keeps the same start time
        // on later loads.
        Prefs.putLong("84", Long.valueOf(this.baseTime));
        final String saved = Prefs.getString("83", "");
        // A saved string shorter than 3 characters cannot hold the "a&&b" form, so it is treated
        // as no purchases.
        if (saved.length() < 3) {
            for (int ii = 0; ii < this.buyCounts.length; ++ii) {
                this.buyCounts[ii] = 0;
            }
        } else {
            final String[] arr = saved.split("&&");
            // An older or shorter list fills only its leading slots and zeroes the rest. Any extra
            // entries beyond 4 are ignored.
            if (arr.length < this.buyCounts.length) {
                for (int ii = 0; ii < arr.length; ++ii) {
                    this.buyCounts[ii] = Integer.valueOf(arr[ii]);
                }
                for (int ii = arr.length; ii < this.buyCounts.length; ++ii) {
                    this.buyCounts[ii] = 0;
                }
            } else {
                for (int ii = 0; ii < this.buyCounts.length; ++ii) {
                    this.buyCounts[ii] = Integer.valueOf(arr[ii]);
                }
            }
        }
        // Must run after baseTime, pendingHonor and lastUpdateTime are loaded, because
        // calcPendingHonor reads all three.
        this.syncTime();
        this.flagMask = Prefs.getLong("88", Long.valueOf(this.flagMask));
        final String content = Prefs.getString("87", "");
        // The history field is only read once it is longer than 5 characters. A single entry
        // leaves historyCount and lastSettleTime unchanged.
        if (content.length() > 5) {
            final String[] entries = content.split("&&");
            if (entries.length > 1) {
                this.historyCount = entries.length;
                // entry format: type#time#name#amount#flag
                this.lastSettleTime = Long.valueOf(entries[entries.length - 1].split("#")[1]);
            }
        }
        // With no history, idle time counts from the cycle start.
        if (this.lastSettleTime == 0L) {
            this.lastSettleTime = this.baseTime;
        }
        final EmptyHolder prefs = GameManager.getInstance().prefs;
        if (Prefs.getInt("200", 0) > 0) {
            long diff;
            // Once the cycle has expired, idle time is measured only up to the last sync
            // (lastUpdateTime), not up to now, so raids are never simulated past the end of the
            // cycle.
            if (GameConfig.resetIntervalSeconds + this.baseTime - System.currentTimeMillis() / 1000L <= 0L) {
                diff = this.lastUpdateTime - this.lastSettleTime;
            } else {
                diff = System.currentTimeMillis() / 1000L - this.lastSettleTime;
            }
            // Capped at one full cycle, so however long the player was away, the loop below runs a
            // bounded number of times.
            if (diff > GameConfig.resetIntervalSeconds) {
                diff = GameConfig.resetIntervalSeconds;
            }
            this.refreshCount = 0;
            // Simulate the raids that happened while the player was away
            long interval;
            // Each simulated raid uses up a random 3600 to 10799 seconds. The loop stops once less
            // than 10800 seconds remain, so an absence of three hours or less produces no raids.
            for (; diff > 10800L; diff -= interval) {
                interval = (int) (Math.random() * 7200) + 3600;
                final long next = this.lastSettleTime + interval;
                // refreshCount stops at 29 even when more raids are simulated.
                if (this.refreshCount < 29) {
                    ++this.refreshCount;
                }
                this.lastSettleTime = next;
                String record = "0#" + this.lastSettleTime + "#";
                record = record + GameConfig.randomNickname() + "#";
                String str;
                if (Math.random() > 0.5) {
                    // A raid takes 3% to 7% of the pending honor, truncated to an int. For
                    // example, 1000 pending at 5% loses 50. A pendingHonor of 0 gives a steal of
                    // 0.
                    final int steal = (int) (this.pendingHonor * ((float) (3.0 + Math.random() * 4.0) / 100.0F));
                    this.pendingHonor -= steal;
                    Prefs.putInt("85", this.pendingHonor);
                    str = record + steal + "#";
                    str += "1";
                } else {
                    str = record + "0#";
                    str += "0";
                }
                this.appendHistory(str);
                this.shiftFlags(true);
            }
        }
    }

    /**
     * Persists all 4 honor shop purchase counts as a single string.
     * Format: "bought0&&bought1&&bought2&&bought3"
     */
    private void saveBuyCounts() {
        String chain = "" + buyCounts[0];
        for (int i = 1; i < this.buyCounts.length; ++i) {
            chain = chain + "&&" + buyCounts[i];
        }
        Prefs.putString("83", chain);
    }

    /**
     * Syncs pending honor and handles cycle reset.
     */
    private void syncTime() {
        // calcPendingHonor may move lastUpdateTime itself when the cycle has expired. In that case
        // the "now > lastUpdateTime" check below decides whether it advances further.
        this.pendingHonor = this.calcPendingHonor();
        final long now = System.currentTimeMillis() / 1000L;
        if (now > this.lastUpdateTime) {
            this.lastUpdateTime = now;
            Prefs.putInt("85", this.pendingHonor);
            Prefs.putLong("86", Long.valueOf(this.lastUpdateTime));
        }
        // The cycle start never lags now by more than one interval, so the remaining cooldown
        // stays at or above zero right after a sync.
        if (now - this.baseTime > GameConfig.resetIntervalSeconds) {
            this.baseTime = now - GameConfig.resetIntervalSeconds;
            Prefs.putLong("84", Long.valueOf(this.baseTime));
        }
    }

    /**
     * Gets the honor cost for a shop item at the given index.
     *
     * @param i shop item index
     * @return honor cost
     */
    public static int getItemCost(final int i) {
        return GameConfig.shopPrices[i];
    }

    /**
     * Singleton factory.
     */
    public static PvpHonorManager getInstance() {
        if (instance == null) {
            instance = new PvpHonorManager();
        }
        return instance;
    }

    public static void unusedHandler(final int n, final int n2, final int n3) {
    }

    /**
     * Processes nickname validation result.
     */
    public static void checkNickname(int errorCode, String playerName) {
        if (errorCode == 0) {
            GameManager.getGameState();
            final EmptyHolder prefs = GameManager.getInstance().prefs;
            Prefs.putString("75", playerName);
            if (12 == GameConfig.currentSceneId) {
                SceneManager.getInstance().dispatchEvent(15, playerName);
            }
        } else if (1 == errorCode) {
            GameManager.getInstance();
            GameManager.reportEvent("用户名超出长度");
        } else if (2 == errorCode) {
            GameManager.getInstance();
            GameManager.reportEvent("用户名包涵非法字符");
        }
    }

    private void shiftFlags(final boolean increment) {
        if (increment) {
            // When the oldest entry was dropped, dropping the lowest bit keeps the mask aligned
            // with the history. The new entry's bit is left clear.
            if (this.historyDropped) {
                this.flagMask >>= 1;
            }
        } else {
            // Shifts right when the oldest entry was dropped, and sets bit (historyCount - 1),
            // marking the newest entry. This uses int arithmetic, so historyCount above 31 wraps
            // the shift distance.
            this.flagMask = (this.historyDropped ? (this.flagMask >> 1) : this.flagMask) + (1 << this.historyCount - 1);
        }
        Prefs.putLong("88", Long.valueOf(this.flagMask));
    }

    /**
     * Sends a nickname submission request.
     */
    public static void submitNickname(final String nickname) {
        CsManager.getInstance(GameManager.getMainActivity()).csPvpNickname(0, nickname);
    }

    /**
     * Sends a nickname submission request, using device key if nickname is empty.
     */
    public static void submitNicknameOrDefault(final String nickname) {
        if (nickname.isEmpty()) {
            GameManager.getGameState();
            final String deviceKey = GameProgress.getDeviceKey();
            CsManager.getInstance(GameManager.getMainActivity()).csPvpNickname(0, deviceKey);
        } else {
            GameManager.getGameState();
            final EmptyHolder prefs = GameManager.getInstance().prefs;
            Prefs.putString("75", nickname);
            SceneManager.getInstance().dispatchEvent(15, nickname);
        }
    }

    /**
     * Calculates the hourly honor rate for a given honor level.
     *
     * @param level honor level
     * @return honor per hour
     */
    public static int calcHonorPerHour(final int level) {
        int n = level;
        if (n < 0) {
            n = 0;
        }
        final int j = (n > GameConfig.honorPerHourByLevel.length - 1) ? (GameConfig.honorPerHourByLevel.length - 1) : n;
        return (int) (GameConfig.honorPerHourByLevel[j] * GameManager.getGameState().getRewardMultiplier());
    }

    /**
     * Appends an entry to the stored battle history, keeping at most 30 entries.
     */
    private void appendHistory(String entry) {
        String existing = Prefs.getString("87", "");
        historyDropped = existing.length() > 5 && historyCount >= 30;
        // Short or empty stored history is replaced by the single new entry, which resets
        // historyCount to 1.
        if (existing.length() > 5) {
            // At 30 entries the oldest (leading) entry is dropped before appending, keeping the
            // cap at 30.
            if (historyCount >= 30) {
                existing = existing.substring(existing.indexOf("&&") + 2);
            } else {
                ++historyCount;
            }
            entry = existing + "&&" + entry;
        } else {
            historyCount = 1;
        }
        Prefs.putString("87", entry);
    }

    /**
     * Opens the honor shop.
     */
    public static void openHonorShop() {
        GameManager.getPlayerState().setPvp(true);
        GameManager.getInstance().sceneManager.changeScene(6);
    }

    private boolean spendHonor(int amount) {
        boolean success;
        // The amount is signed: negative spends, positive credits. The change is refused only when
        // the balance would go below zero.
        if (this.honorPoints + amount >= 0L) {
            this.honorPoints += (long) amount;
            Prefs.putLong("81", Long.valueOf(this.honorPoints));
            SceneManager.getInstance().getCurrentScene().onEvent(5, null);
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    public static void requestPvpData() {
        CsManager.getInstance(GameManager.getMainActivity()).csPvpNickname(1, "");
        CsManager.getInstance(GameManager.getMainActivity()).csPvpRankList();
        CsManager.getInstance(GameManager.getMainActivity()).csPvpGetReward(1);
        CsManager.getInstance(GameManager.getMainActivity()).csPvpRankInf(1);
        CsManager.getInstance(GameManager.getMainActivity()).csPvpRankInf(2);
        CsManager.getInstance(GameManager.getMainActivity()).csPvpActInfo(1);
        CsManager.getInstance(GameManager.getMainActivity()).csPvpActInfo(2);
    }

    /**
     * Gets the ranking value as a display string.
     *
     * @return ranking value string
     */
    public final String getRankValueText() {
        return (rankValue > 0) ? String.valueOf(rankValue) : "";
    }

    public final void updateTask() {
        completeTask();
    }

    public final void refreshTask() {
        completeTask();
    }

    /**
     * Gets the reward notice text.
     */
    public final String getNoticeText() {
        return noticeText;
    }

    /**
     * Gets the score from the last match's kills and assists.
     */
    public final int getCurrentScore() {
        return currentScore;
    }

    /**
     * Gets the score difference of the last won match.
     *
     * @return score diff
     */
    public final int getScoreDiff() {
        return scoreDiff;
    }

    /**
     * Gets the bonus score from the completed task.
     *
     * @return bonus score
     */
    public final int getBonusScore() {
        return bonusScore;
    }

    /**
     * Resets all score tracking.
     */
    public final void resetScores() {
        totalScore = 0;
        currentScore = 0;
        bonusScore = 0;
        scoreDiff = 0;
    }

    /**
     * Updates the purchase counts from server data in the form "type-remaining&type-remaining".
     */
    public final void updateBuyCounts(final String data) {
        final String[] entries = data.split("&");
        for (int i = 0; i < entries.length; i++) {
            final String[] parts = entries[i].split("-");
            try {
                // Server types are 1-based. Entries outside 1 to 4, or that fail to parse, are
                // skipped without touching buyCounts.
                final int type = Integer.valueOf(parts[0]).intValue() - 1;
                final int remaining = Integer.valueOf(parts[1]);
                if (type >= 0 && type < 4) {
                    // The daily limit is raised to the server's remaining count if that is larger,
                    // so buyCounts never goes negative. For example, limit 3 and remaining 5 gives
                    // limit 5 and bought 0.
                    if (GameConfig.dailyLimits[type] < remaining) {
                        GameConfig.dailyLimits[type] = remaining;
                    }
                    this.buyCounts[type] = GameConfig.dailyLimits[type] - remaining;
                }
            } catch (Exception ex) {
                // malformed entries are skipped
            }
        }
        this.saveBuyCounts();
    }

    /**
     * Sets the player's ranking title and value.
     *
     * @param title ranking title
     * @param value ranking value
     */
    public final void setRankTitle(final String title, final int value) {
        rankTitle = title;
        rankValue = value;
        SceneManager.getInstance().getCurrentScene().onEvent(30, null);
    }

    /**
     * Updates the ranking list from server data.
     *
     * @param list raw ranking data
     */
    public final void updateRankList(final List list) {
        if (rankList == null) {
            rankList = new ArrayList();
        }
        rankList.clear();
        for (int i = 0; i < list.size(); ++i) {
            final CsPvpRank entry = (CsPvpRank) list.get(i);
            final String[] row = {
                    String.valueOf(entry.getRank()),
                    String.valueOf(entry.getNickname()),
                    String.valueOf(entry.getPoint())
            };
            // Only the player's own entry carries a non-empty mac. If none matches, myRankIndex
            // keeps its previous value.
            if (!entry.getMac().isEmpty()) {
                myRankIndex = i;
            }
            rankList.add(row);
        }
        SceneManager.getInstance().getCurrentScene().onEvent(28, null);
    }

    public final void submitLossScore(final boolean forceRespawn) {
        // Kills are worth 10 and assists 5. For example, 3 kills and 2 assists give 40.
        currentScore = GameManager.getGameData().oneShotKills * 10 + GameManager.getGameData().assists * 5;
        totalScore = currentScore + totalScore;
        // The total submitted to the server is clamped at 0.
        totalScore = ((totalScore < 0) ? 0 : totalScore);
        CsManager.getInstance(GameManager.getMainActivity()).csPvpSubmitPoint(totalScore);
        GameManager.getGameState();
        AnalyticsTracker.reportEvent("Event_Pvp", "Pvp_SubmitScore", GameProgress.getDeviceKey(), "lose", scoreDiff + "|" + currentScore + "|" + bonusScore);
        lastSettleTime = System.currentTimeMillis() / 1000L;
        String record = "1#" + lastSettleTime + "#";
        // Falls back to a random nickname once, and keeps it for later records.
        if (deviceKey.equalsIgnoreCase("")) {
            deviceKey = GameConfig.randomNickname();
        }
        record = record + deviceKey + "#";
        record += "0#";
        // Loss record format: type 1, time, name, amount 0, flag 0.
        this.appendHistory(record + "0");
        this.shiftFlags(true);
        settleReady = false;
        if (forceRespawn) {
            GameManager.getInstance().sceneManager.changeScene(13);
        }
    }

    public final int getHonorLevel() {
        return this.honorLevel;
    }

    /**
     * Gets the remaining purchases for an item type.
     */
    public final int getRemainingHonor(final int type) {
        // Remaining purchases never go below 0, even if the recorded purchases exceed the limit.
        return (GameConfig.dailyLimits[type] >= this.buyCounts[type]) ? (GameConfig.dailyLimits[type] - this.buyCounts[type]) : 0;
    }

    /**
     * Sets the device key string.
     */
    public final void setDeviceKey(final String key) {
        this.deviceKey = key;
    }

    /**
     * Formats shop limit display.
     */
    public final String formatHonorRatio(final int type) {
        return new StringBuilder().append((GameConfig.dailyLimits[type] >= this.buyCounts[type]) ? (GameConfig.dailyLimits[type] - this.buyCounts[type]) : 0).append("/").append(GameConfig.dailyLimits[type]).toString();
    }

    /**
     * Checks if honor level can be upgraded (max level check).
     */
    public final boolean canUpgradeHonor() {
        // The last thresholds slot is the cap. Levels from 0 up to length - 2 can still be
        // upgraded.
        return this.honorLevel >= 0 && this.honorLevel < GameConfig.scoreThresholds.length - 1;
    }

    /**
     * Parses rank reward tiers from the server string.
     */
    public final boolean parseRankList(String data) {
        boolean success = false;
        if (data != null) {
            if (this.rankRewards == null) {
                this.rankRewards = new ArrayList();
            }
            // Reward names are substituted per app id before parsing.
            if (GameManager.getAppId() == 8764) {
                data = data.replace("IPHONE6P", "金立S7")
                        .replace("300元京东购物卡", "95式突击抢模型(限量版)");
            } else if (GameManager.getAppId() == 8953) {
                data = data.replace("IPHONE6P", "OPPO R7");
            }
            this.rankRewards.clear();
            try {
                // Tiers are separated by "}-{", rows by "#", and fields by "%". Rows with fewer
                // than 5 fields are skipped. A failure mid-parse returns false with a partial
                // list.
                final String[] groups = data.split("\\}-\\{");
                for (int gi = 0; gi < groups.length; gi++) {
                    final String[] rows = groups[gi].split("#");
                    final ArrayList rewardList = new ArrayList();
                    rewardList.clear();
                    for (int ri = 0; ri < rows.length; ri++) {
                        final String[] fields = rows[ri].split("%");
                        try {
                            rewardList.add(new String[]{
                                    fields[0], fields[1], fields[2], fields[3], fields[4]
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    this.rankRewards.add(rewardList);
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
                return success;
            }
            SceneManager.getInstance().getCurrentScene().onEvent(29, null);
            success = true;
        }
        return success;
    }

    /**
     * Gets the current honor points balance.
     *
     * @return honor points
     */
    public final long getHonorPoints() {
        return this.honorPoints;
    }

    /**
     * Purchases an item from the honor shop.
     *
     * @param i shop item index (0-based, mapped to 1-based server ID)
     */
    public final void buyItem(final int i) {
        // The server item id is 1-based. Local purchase counts are not changed here.
        if (this.honorPoints >= GameConfig.shopPrices[i]) {
            CsManager.getInstance(GameManager.getMainActivity().context).csBuyItem(i + 1);
        } else {
            ConfirmDialog.getInstance().show(GameConfig.honorInsufficientText, 0);
        }
    }

    /**
     * Resets all honor shop purchase counts to zero.
     */
    public final void resetBuyCounts() {
        for (int i = 0; i < this.buyCounts.length; ++i) {
            this.buyCounts[i] = 0;
        }
        this.saveBuyCounts();
    }

    /**
     * Purchases an item from the honor shop with local tracking and analytics.
     *
     * @param type item type index (0-3)
     */
    public final void buyHonorItem(final int type) {
        // Only the 4 tracked types are accepted, matching the size of buyCounts.
        if (type < 0 || type > 3) {
            return;
        }
        if (this.spendHonor(-GameConfig.shopPrices[type])) {
            ++this.buyCounts[type];
            SceneManager.getInstance().getCurrentScene().onEvent(6, null);
            SceneManager.getInstance().getCurrentScene().onEvent(5, null);
            GameManager.getGameState().applyReward(1, type, 1);
            this.saveBuyCounts();
            AnalyticsTracker.reportEvent("Event_Honor", "Buy_Item", "", "0", "" + type);
        } else {
            ConfirmDialog.getInstance().show(GameConfig.honorInsufficientText, 0);
            AnalyticsTracker.reportEvent("Event_Honor", "Buy_Item", "", "1", "" + type);
        }
    }

    /**
     * Gets the current honor rate per hour.
     *
     * @return honor rate
     */
    public final int getHonorRate() {
        return (int) (GameConfig.honorPerHourByLevel[this.honorLevel] * GameManager.getGameState().getRewardMultiplier());
    }

    /**
     * Sets reward notice text from server data.
     *
     * @param text server-provided notice text
     */
    public final void setNoticeText(String text) {
        this.noticeText = text;
        this.noticeText = this.noticeText.replace("<br>", "\n");
    }

    /**
     * Calculates the total pending honor.
     *
     * @return pending honor amount
     */
    public final int calcPendingHonor() {
        int result;
        // Cycle expired: honor is accrued only up to the cycle end, and only once, because
        // lastUpdateTime is then pinned to baseTime plus the interval.
        if (GameConfig.resetIntervalSeconds + this.baseTime - System.currentTimeMillis() / 1000L <= 0L) {
            if (this.lastUpdateTime - this.baseTime != GameConfig.resetIntervalSeconds) {
                // The hourly rate is truncated to an int before scaling by hours. For example, a
                // rate of 120 over 1800 seconds adds 60.
                this.pendingHonor += (int) ((float) (int) (GameConfig.honorPerHourByLevel[this.honorLevel] * GameManager.getGameState().getRewardMultiplier())
                        * (this.baseTime + GameConfig.resetIntervalSeconds - this.lastUpdateTime) / 3600.0F);
                this.lastUpdateTime = this.baseTime + GameConfig.resetIntervalSeconds;
                Prefs.putInt("85", this.pendingHonor);
                Prefs.putLong("86", Long.valueOf(this.lastUpdateTime));
            }
            result = this.pendingHonor;
        } else {
            result = (int) ((float) (int) (GameConfig.honorPerHourByLevel[this.honorLevel] * GameManager.getGameState().getRewardMultiplier())
                    * (System.currentTimeMillis() / 1000L - this.lastUpdateTime) / 3600.0F + this.pendingHonor);
        }
        // Negative results are reported as 0.
        return (result >= 0) ? result : 0;
    }

    /**
     * Checks if a specific flag/condition is set.
     */
    public final boolean isFlagSet(final int index) {
        // Returns true when the bit for the 1-based index is clear. Index 1 is bit 0.
        return (this.flagMask >> index - 1) % 2L == 0L;
    }

    /**
     * Upgrades the honor level by spending game score.
     */
    public final void upgradeHonorLevel() {
        // Capped by honorPerHourByLevel rather than scoreThresholds. upgradeHonorLevel itself does
        // not call canUpgradeHonor.
        if (this.honorLevel <= GameConfig.honorPerHourByLevel.length - 2) {
            if (GameManager.getGameState().applyReward(0, 1, -GameConfig.scoreThresholds[this.honorLevel])) {
                // Syncs before the level rises, so the time already elapsed accrues at the old
                // rate.
                this.syncTime();
                ++this.honorLevel;
                Prefs.putInt("82", this.honorLevel);
                SceneManager.getInstance().getCurrentScene().onEvent(7, null);
                AnalyticsTracker.reportEvent("Event_Buy", "Buy_HonorUp", "", "0", "" + (this.honorLevel - 1));
            }
        } else {
            SceneManager.getInstance().getCurrentScene().onEvent(7, null);
        }
    }

    /**
     * Clears the flag bit for a history entry.
     */
    public final void clearFlag(final int index) {
        // Clears bit (index - 1) through an int mask widened to long. An index of 32 or more wraps
        // the shift distance.
        this.flagMask &= (long) (-1 - (1 << index - 1));
        Prefs.putLong("88", Long.valueOf(this.flagMask));
    }

    /**
     * Gets the cost to upgrade honor to the next level.
     *
     * @return upgrade cost
     */
    public final int getHonorUpgradeCost() {
        return GameConfig.scoreThresholds[this.honorLevel];
    }

    /**
     * Sets the player's rank used for the reward lookup.
     *
     * @param rank rank
     * @return true if successful
     */
    public final boolean setSelectedRank(final int rank) {
        boolean success = false;
        if (rank < 0) {
            return success;
        }
        this.selectedRank = rank;
        SceneManager.getInstance().getCurrentScene().onEvent(31, null);
        success = true;
        return success;
    }

    /**
     * Collects idle honor.
     */
    public final void collectIdleHonor() {
        // Credits all pending honor, then restarts the cycle at now.
        this.spendHonor(this.calcPendingHonor());
        this.pendingHonor = 0;
        final long now = System.currentTimeMillis() / 1000L;
        // The reset and save happen only when the clock has moved past baseTime.
        if (now > this.baseTime) {
            this.baseTime = now;
            this.lastUpdateTime = now;
            Prefs.putInt("85", this.pendingHonor);
            Prefs.putLong("86", Long.valueOf(this.lastUpdateTime));
            Prefs.putLong("84", Long.valueOf(this.baseTime));
        }
        SceneManager.getInstance().getCurrentScene().onEvent(7, null);
    }

    /**
     * Sets the reward ready flag.
     */
    public final void setRewardReady(final int rank) {
        if (rank == 0) {
            this.rewardReady = true;
        } else {
            this.rewardReady = false;
        }
    }

    /**
     * Handles the reward claim result: grants the rewards of the tier matching the player's rank.
     */
    public final void onRewardResult(final int code) {
        // A failure code or no selected rank clears the ready flag and refreshes the screen.
        if (code == 0 && selectedRank > 0) {
            try {
                int index = rankRewards.size() - 1;
                int matched = -1;
                boolean found = false;
                // Scans from the last tier down while the rank is within each tier's cutoff (field
                // 0 of its first row). matched ends at the lowest index whose cutoff still covers
                // the rank, stopping at the first tier that does not.
                for (; index >= 0 && selectedRank <= Integer.parseInt(((String[]) ((ArrayList) rankRewards.get(index)).get(0))[0]); index--) {
                    matched = index;
                    found = true;
                }
                if (found) {
                    final ArrayList rewards = (ArrayList) rankRewards.get(matched);
                    // type 7 rewards are physical prizes handled by customer service
                    boolean hasPhysicalPrize = false;
                    for (Object item : rewards) {
                        // Field 1 of each reward row is the reward type.
                        if (7 == Integer.parseInt(((String[]) item)[1])) {
                            hasPhysicalPrize = true;
                            break;
                        }
                    }
                    // Rewards are granted in-game only when no physical prize is in the tier.
                    // Otherwise only the contact dialog is shown and rewardReady stays set.
                    if (!hasPhysicalPrize) {
                        for (String[] reward : (ArrayList<String[]>) rewards) {
                            GameManager.getGameState()
                                    .applyReward(Integer.parseInt(reward[1]), Integer.parseInt(reward[2]), Integer.parseInt(reward[3]));
                        }
                        GameManager.getGameState();
                        AnalyticsTracker.reportEvent("Event_Pvp", "Pvp_GetReward", GameProgress.getDeviceKey(),
                                ((String[]) rewards.get(0))[4], "" + selectedRank);
                        rewardReady = false;
                        final int[][] grid = new int[rewards.size()][3];
                        for (int i = 0; i < grid.length; i++) {
                            grid[i][0] = Integer.parseInt(((String[]) rewards.get(i))[1]);
                            grid[i][1] = Integer.parseInt(((String[]) rewards.get(i))[2]);
                            grid[i][2] = Integer.parseInt(((String[]) rewards.get(i))[3]);
                        }
                        new ChartDialog().showScores(grid);
                        SceneManager.getInstance().getCurrentScene().onEvent(32, null);
                        return;
                    }
                    final ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTextWidth(320.0F);
                    dialog.show("恭喜你获得奖励，请保留截图联系客服，客服电话:010-55501234", 1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            rewardReady = false;
            SceneManager.getInstance().getCurrentScene().onEvent(32, null);
        }
    }

    /**
     * Checks if the current cycle is complete.
     *
     * @return true if cycle is expired
     */
    public final boolean isCooldownOver() {
        return GameConfig.resetIntervalSeconds + this.baseTime - System.currentTimeMillis() / 1000L <= 0L;
    }

    /**
     * Gets remaining time in the current cycle.
     *
     * @return remaining seconds
     */
    public final long getCooldownRemaining() {
        return GameConfig.resetIntervalSeconds + this.baseTime - System.currentTimeMillis() / 1000L;
    }

    /**
     * Gets the device key, generating one if empty.
     *
     * @return device key string
     */
    public final String getDeviceKey() {
        if (this.deviceKey.equalsIgnoreCase("")) {
            this.deviceKey = GameConfig.randomNickname();
        }
        return this.deviceKey;
    }

    /**
     * Submits the winning score to the server.
     */
    public final void submitWinScore() {
        final int prevT = GameManager.getGameData().enemyScore;
        // Each point of team score lead counts as 10.
        scoreDiff = (GameManager.getGameData().teamScore - prevT) * 10;
        currentScore = GameManager.getGameData().oneShotKills * 10 + GameManager.getGameData().assists * 5;
        totalScore = scoreDiff + currentScore + bonusScore + totalScore;
        totalScore = ((totalScore < 0) ? 0 : totalScore);
        CsManager.getInstance(GameManager.getMainActivity()).csPvpSubmitPoint(totalScore);
        GameManager.getGameState();
        AnalyticsTracker.reportEvent("Event_Pvp", "Pvp_SubmitScore", GameProgress.getDeviceKey(), "win", scoreDiff + "|" + currentScore + "|" + bonusScore);
        lastSettleTime = System.currentTimeMillis() / 1000L;
        String record = "1#" + lastSettleTime + "#";
        if (deviceKey.equalsIgnoreCase("")) {
            deviceKey = GameConfig.randomNickname();
        }
        record = record + deviceKey + "#";
        // Gain is the hourly rate times the hours in the cycle, times a random fraction, times the
        // max active rank, times a random 3% to 7%. An active rank of 0 gives 0.
        lastGain = (int) ((int) ((int) (GameConfig.honorPerHourByLevel[honorLevel] * GameManager.getGameState().getRewardMultiplier()) * GameConfig.resetIntervalSeconds / 3600
                * Math.random()) * EventManager.getInstance().getMaxActiveRank(1) * ((float) (3.0 + Math.random() * 4.0) / 100.0F));
        this.spendHonor(lastGain);
        GameManager.getGameState().getStats().pvpHonor += lastGain;
        GameManager.getGameState().getStats().pvpExtra += lastGain;
        GameManager.getGameState().getStats().reportStats();
        QuestScreen.getInstance().sortQuests();
        record = record + lastGain + "#";
        this.appendHistory(record + "1");
        // A won entry is flagged by setting its bit, unlike raids and losses.
        this.shiftFlags(false);
        settleReady = true;
        GameManager.getInstance().sceneManager.changeScene(13);
    }

    /**
     * Gets the ranking rewards list.
     *
     * @return list of reward data
     */
    public final ArrayList getRankRewards() {
        ArrayList result;
        if (this.rankRewards != null) {
            result = this.rankRewards;
        } else {
            this.rankRewards = new ArrayList();
            result = this.rankRewards;
        }
        return result;
    }

    /**
     * Gets the player's current ranking index.
     *
     * @return my ranking
     */
    public final int getMyRank() {
        return myRankIndex;
    }

    /**
     * Gets the ranking list.
     *
     * @return list of ranking entries
     */
    public final ArrayList getRankList() {
        return rankList;
    }

    /**
     * Gets the player's rank used for the reward lookup.
     *
     * @return rank
     */
    public final int getSelectedRank() {
        return selectedRank;
    }

    /**
     * Picks a random daily task when online.
     */
    public final void rollTask() {
        taskIndex = -1;
        // A task is offered only online, with a 70% chance. Otherwise taskIndex stays at -1.
        if (GameManager.isNetworkAvailable() && 0.7f > Math.random()) {
            taskIndex = (int) (GameConfig.dailyTaskDefs.length * Math.random());
        }
    }

    /**
     * Gets the current task index.
     *
     * @return task index
     */
    public final int getTaskIndex() {
        return taskIndex;
    }

    /**
     * Completes the current daily task and awards points.
     */
    public final boolean completeTask() {
        boolean completed = false;
        if (taskIndex >= 0 && 2 == GameConfig.currentSceneId && GameManager.getPlayerState().isPvp()) {
            // Task definition fields: 1 is the stat key, 2 is the required value, 3 is the bonus
            // points.
            final int required = Integer.parseInt(GameConfig.dailyTaskDefs[taskIndex][2]);
            GameManager.getGameState().getStats();
            final int current = StatsTracker.queryStat(GameConfig.dailyTaskDefs[taskIndex][1]);
            if (required <= current) {
                bonusScore = Integer.parseInt(GameConfig.dailyTaskDefs[taskIndex][3]);
                if (2 == GameConfig.currentSceneId) {
                    String msg = "任务完成" + "   +";
                    msg += GameConfig.dailyTaskDefs[taskIndex][3];
                    msg += "积分";
                    GameManager.getPlayerState();
                    if (msg != null && 2 == GameConfig.currentSceneId) {
                        ((BattleScene) SceneManager.getInstance().getScene(2)).showMessage(msg, 18, 37, false);
                    }
                }
                // Clearing the index makes completion fire only once per roll.
                taskIndex = -1;
                completed = true;
            }
        }
        return completed;
    }

    /**
     * Whether a rank reward can be claimed.
     *
     * @return reward ready state
     */
    public final boolean isRewardReady() {
        return rewardReady;
    }

    /**
     * Claims the reward for the previous activity period.
     */
    public final void claimReward() {
        // Only a claim marked ready goes to the server. Otherwise the screen is just refreshed.
        if (rewardReady) {
            CsManager.getInstance(GameManager.getMainActivity()).csPvpGetReward(2);
        } else {
            SceneManager.getInstance().getCurrentScene().onEvent(32, null);
        }
    }

    /**
     * Gets the player's ranking title.
     *
     * @return rank title string
     */
    public final String getRankTitle() {
        return rankTitle;
    }
}
