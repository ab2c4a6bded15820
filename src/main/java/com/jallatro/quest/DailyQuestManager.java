/*
 * Keeps the player's daily quest list, draws new quests at random from per-level pools and remote
 * hint entries, and saves everything as delimited strings in Prefs. getInstance builds the
 * singleton by loading saved quests, progress, reroll weights, level bonuses, hints and challenge
 * texts in that order. If the day is unfinished and no quest was loaded, it then adds one. Events
 * reach quests through updateProgress, and completeCurrent pays the first quest's rewards and
 * draws the next one. The reroll methods charge the quest's reward value and redraw it, possibly
 * at a shifted level, while a reference-counted repeating one-second action feeds progress to
 * gameType 4096 quests.
 */
package com.jallatro.quest;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.scene.SceneManager;
import app.scene.SceneNode;
import com.nortetra.pojo.activity.GameActivity;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.ChartDialog;

import java.util.ArrayList;
import java.util.HashMap;

// Daily quest rules and persistence
public final class DailyQuestManager {
    /**
     * Lazily created by getInstance and shared by every caller.
     */
    public static DailyQuestManager instance = null;

    /**
     * Ordered list of QuestInfo; index 0 is the quest that getCurrentQuest, completeCurrent and
     * the reroll methods act on.
     */
    private ArrayList quests = new ArrayList();
    /**
     * Target node for the repeating tick action, so releaseTimer can stop it with the same key.
     */
    private SceneNode timerKey = new SceneNode();
    /**
     * Number of outstanding beginTimer references, clamped at zero by releaseTimer.
     */
    private int refCount = 0;

    /**
     * Quests finished today; reset only by resetDaily and also used as the index into bonuses.
     */
    private int completed = 0;
    /**
     * Daily quest limit, loaded from progress prefs or replaced by syncConfig.
     */
    private int totalCount = 0;
    /**
     * Rows of {chance percent, level delta} read by applyWeightedBonus; filled by loadWeights.
     */
    private int[][] weights = null;
    /**
     * Base level for each completed count, replaced wholesale by loadBonuses.
     */
    private int[] bonuses = new int[10];
    /**
     * Maps a level number to its raw hint string, rebuilt by parseHints.
     */
    private HashMap hintsByLevel = new HashMap();
    /**
     * Index of the quest picked for confirmReroll, or -1 when nothing is picked.
     */
    private int selectedIndex = -1;

    public static DailyQuestManager getInstance() {
        if (instance == null) {
            DailyQuestManager manager = new DailyQuestManager();
            // The instance is published before loading, so any nested getInstance call made during
            // loading returns this object instead of starting a second load.
            instance = manager;
            manager.quests.clear();

            EmptyHolder localPrefs = GameManager.getInstance().prefs;
            // Saved quests are separated by "][" and fields by '^': gameType, subType, activityId,
            // progress, goal, level, reward, conditions and expiry in epoch seconds, where 0 means
            // untimed.
            String[] questData = Prefs.getString("371", "").split("\\]\\[");

            EmptyHolder localPrefsAlt = GameManager.getInstance().prefs;
            // Custom texts are matched to quests by list index, each row as
            // title^description^progress.
            String[] hintData = Prefs.getString("378", "").split("\\]\\[");

            int questCount = questData.length;
            int hintCount = hintData.length;
            for (int i = 0; i < questCount; ++i) {
                String[] fields = questData[i].split("\\^");
                int fieldCount = fields.length;
                try {
                    // Records with fewer than nine fields are skipped, and a parse error drops
                    // only that record.
                    if (fieldCount > 8) {
                        int gameType = Integer.valueOf(fields[0]).intValue();
                        int gameSubType = Integer.valueOf(fields[1]).intValue();
                        int activityId = Integer.valueOf(fields[2]).intValue();
                        int eventCount = Integer.valueOf(fields[3]).intValue();
                        int goal = Integer.valueOf(fields[4]).intValue();
                        int level = Integer.valueOf(fields[5]).intValue();
                        int reward = Integer.valueOf(fields[6]).intValue();
                        String conditions = fields[7];
                        int expire = Integer.valueOf(fields[8]).intValue();

                        QuestInfo quest = new QuestInfo(gameType, gameSubType, activityId, level, reward, conditions, goal);
                        quest.addProgress(eventCount);
                        if (expire != 0) {
                            // Expiry is absolute, so the remaining seconds are recomputed; an
                            // expiry of 1000 with the clock at 940 restarts the timer at 60.
                            int remaining = (int) (expire - (System.currentTimeMillis() / 1000L));
                            if (remaining <= 0) {
                                // hintsByLevel is still empty at this point, so the replacement
                                // comes only from the level pool and challenge texts.
                                manager.addQuest(manager.createQuest(level));
                                break;
                            }
                            quest.startTimer(remaining);
                        }
                        // A missing or malformed hint row leaves that quest's custom texts as the
                        // constructor set them.
                        if (i < hintCount) {
                            String[] hintFields = hintData[i].split("\\^");
                            if (hintFields.length == 3) {
                                quest.customTitle = hintFields[0];
                                quest.customDescription = hintFields[1];
                                quest.customProgress = hintFields[2];
                            }
                        }
                        manager.addQuest(quest);
                    }
                } catch (Exception ignored) {
                }
            }

            EmptyHolder localPrefsProgress = GameManager.getInstance().prefs;
            // Stored as completed#total, with a default of 0 done out of 10. A parse error keeps
            // whatever was parsed before it.
            String[] progress = Prefs.getString("372", "0#10").split("#");
            if (progress.length > 1) {
                try {
                    manager.completed = Integer.valueOf(progress[0]).intValue();
                    manager.totalCount = Integer.valueOf(progress[1]).intValue();
                } catch (Exception ignored) {
                }
            }
            // Bonuses must be loaded before addRandomQuest below reads them, and hints must be
            // parsed before createQuest looks them up.
            manager.loadWeights();
            manager.loadBonuses();

            EmptyHolder localPrefsHints = GameManager.getInstance().prefs;
            manager.parseHints(Prefs.getString("375", ""));

            EmptyHolder localPrefsLevels = GameManager.getInstance().prefs;
            loadLevelConfig(Prefs.getString("376", ""));

            // A fresh quest is drawn only while the day is unfinished and no saved quest survived
            // loading.
            if (manager.completed < manager.totalCount && manager.quests.isEmpty()) {
                manager.addRandomQuest();
            }
        }
        return instance;
    }

    public static boolean isEnabled() {
        return GameConfig.dailyQuestEnabled;
    }

    private void addQuest(QuestInfo quest) {
        // A null quest is ignored. The list is saved after the add, so the stored string already
        // contains the new quest.
        if (quest != null) {
            quests.add(quest);
            SvrQuestDialog.getInstance().onResume();
            saveQuests();
            SceneManager.getInstance().dispatchEvent(36, null);
        }
    }

    private void removeQuest(QuestInfo quest) {
        // Dropping an unfinished 4096 quest or a timed quest gives back one timer reference.
        // Because this runs before the remove, releaseTimer still sees a 4096 quest in the list
        // and keeps the tick running.
        if ((quest.gameType == 4096 && !quest.completed) || quest.isTimed()) {
            releaseTimer();
        }
        quests.remove(quest);
    }

    private void parseHints(String value) {
        // The config is a '^'-separated list of level&text pairs. A later pair for the same level
        // replaces an earlier one, and malformed pairs are skipped.
        hintsByLevel.clear();
        String[] entries = value.split("\\^");
        for (String entry : entries) {
            String[] parts = entry.split("\\&");
            if (parts.length == 2) {
                try {
                    int level = Integer.valueOf(parts[0]).intValue();
                    hintsByLevel.put(level, parts[1]);
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static void loadLevelConfig(String value) {
        // Entries are "]["-separated level@texts with a 1-based level, so "3@..." replaces
        // dailyChallengeTexts[2]. Out-of-range levels and texts of five characters or fewer are
        // ignored, and the change goes into the shared static array.
        String[] entries = value.split("\\]\\[");
        int entryCount = entries.length;
        int levelCount = GameConfig.dailyChallengeTexts.length;
        for (int i = 0; i < entryCount; ++i) {
            String[] parts = entries[i].split("@");
            if (parts.length > 1) {
                try {
                    int level = Integer.valueOf(parts[0]).intValue() - 1;
                    if (level >= 0 && level < levelCount && parts[1].length() > 5) {
                        GameConfig.dailyChallengeTexts[level] = parts[1];
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Each weights row is {chance percent, level delta}
    private int applyWeightedBonus(int base) {
        // A roll of 0..99 walks the cumulative chances. With the default rows 30/40/30, a roll
        // below 30 gives -1, below 70 gives 0 and below 100 gives +1. If the chances sum below
        // 100, the remaining share falls through to the unchanged base.
        int roll = (int) (Math.random() * 100.0D);
        int end = weights.length;
        for (int i = 0; i < end; ++i) {
            roll -= weights[i][0];
            if (roll < 0) {
                return base + weights[i][1];
            }
        }
        return base;
    }

    private QuestInfo createQuest(int level) {
        int[][] pool;
        // Levels are clamped to 1..10, so a level pushed past either end by a bonus or a weight
        // still maps to a pool.
        if (level <= 0) {
            level = 1;
        } else if (level > 10) {
            level = 10;
        }
        switch (level) {
            case 1:
                pool = GameConfig.dailyQuestPoolLevel1;
                break;
            case 2:
                pool = GameConfig.dailyQuestPoolLevel2;
                break;
            case 3:
                pool = GameConfig.dailyQuestPoolLevel3;
                break;
            case 4:
                pool = GameConfig.dailyQuestPoolLevel4;
                break;
            case 5:
                pool = GameConfig.dailyQuestPoolLevel5;
                break;
            case 6:
                pool = GameConfig.dailyQuestPoolLevel6;
                break;
            case 7:
                pool = GameConfig.dailyQuestPoolLevel7;
                break;
            case 8:
                pool = GameConfig.dailyQuestPoolLevel8;
                break;
            case 9:
                pool = GameConfig.dailyQuestPoolLevel9;
                break;
            case 10:
                pool = GameConfig.dailyQuestPoolLevel10;
                break;
            default:
                pool = GameConfig.dailyQuestPoolLevel1;
                break;
        }
        // In pool rows, columns 0-3 are gameType, subType, activityId and goal, and column 6 is
        // the draw weight. The first row of the level 1 pool is used when the chosen pool is
        // empty.
        int[] fallback = GameConfig.dailyQuestPoolLevel1[0];
        int count = pool.length;
        if (count <= 0) {
            return new QuestInfo(fallback[0], fallback[1], fallback[2], level, 500, "0#0#100|1#0#1", fallback[3]);
        }

        String hints = (String) hintsByLevel.get(level);
        if (hints == null) {
            hints = "";
        }
        // Each hint entry starts with its draw weight before the first '@'. Entries without '@',
        // or with a bad number there, weigh zero.
        String[] hintList = hints.split("\\^");
        int hintCount = hintList != null ? hintList.length : 0;
        int[] hintWeights = null;
        if (hintCount > 0) {
            hintWeights = new int[hintCount];
            for (int i = 0; i < hintCount; ++i) {
                if (hintList[i].contains("@")) {
                    try {
                        hintWeights[i] = Integer.valueOf(hintList[i].substring(0, hintList[i].indexOf("@"))).intValue();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Pool weights and hint weights form one range, so hints compete with pool rows for the
        // same roll.
        int total = 0;
        for (int i = 0; i < count; ++i) {
            total += pool[i][6];
        }
        for (int i = 0; i < hintCount; ++i) {
            total += hintWeights[i];
        }

        // With pool weights 60 and 30 and one hint of weight 10, the total is 100. A roll of 65
        // goes to 5 after the first row and -25 at the second, so it picks the second row. A roll
        // of 95 is still 5 after the pool and falls to the hint.
        int roll = (int) (Math.random() * total);
        for (int i = 0; i < count; ++i) {
            roll -= pool[i][6];
            if (roll <= 0) {
                fallback = pool[i];
                // The level's challenge texts are '^'-separated reward&conditions choices, and one
                // is picked uniformly.
                String texts = GameConfig.dailyChallengeTexts[level - 1];
                String[] textList = texts.split("\\^");
                int textCount = textList.length;
                String descriptor = "";
                if (textCount > 0) {
                    int index = (int) (Math.random() * textCount);
                    if (index == textCount) {
                        index = 0;
                    }
                    descriptor = textList[index];
                }
                String[] descParts = descriptor.split("\\&");
                // If the picked text does not parse, the roll stays at or below zero, so the next
                // pool row is tried with a fresh text. After the last row, the hint loop below
                // does the same.
                if (descParts.length > 1) {
                    try {
                        int reward = Integer.valueOf(descParts[0]).intValue();
                        return new QuestInfo(fallback[0], fallback[1], fallback[2], level, reward, descParts[1], fallback[3]);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        for (int i = 0; i < hintCount; ++i) {
            roll -= hintWeights[i];
            if (roll <= 0) {
                // A hint entry is
                // weight@gameType@subType@activityId@goal@reward@conditions@timerSeconds@title@description@progress,
                // so at least 11 fields are required.
                String[] hintParts = hintList[i].split("@");
                if (hintParts.length > 10) {
                    try {
                        int gameType = Integer.valueOf(hintParts[1]).intValue();
                        int gameSubType = Integer.valueOf(hintParts[2]).intValue();
                        int activityId = Integer.valueOf(hintParts[3]).intValue();
                        int eventCount = Integer.valueOf(hintParts[4]).intValue();
                        int reward = Integer.valueOf(hintParts[5]).intValue();
                        QuestInfo quest = new QuestInfo(gameType, gameSubType, activityId, level, reward, hintParts[6], eventCount);
                        quest.useCustomText = true;
                        quest.customTitle = hintParts[8];
                        quest.customDescription = hintParts[9];
                        quest.customProgress = hintParts[10];
                        int timer = Integer.valueOf(hintParts[7]).intValue();
                        if (timer > 0) {
                            quest.startTimer(timer);
                        }
                        return quest;
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Reached when no row or hint produced a quest; fallback holds the last pool row tried,
        // and the reward defaults to 500.
        return new QuestInfo(fallback[0], fallback[1], fallback[2], level, 500, "0#0#100|1#0#1", fallback[3]);
    }

    private void saveQuests() {
        int size = quests.size();
        String data = "";
        // An empty list, or a null first quest, stores an empty quest string.
        if (size > 0) {
            QuestInfo quest = (QuestInfo) quests.get(0);
            if (quest != null) {
                data = ((QuestInfo) quests.get(0)).toSaveString();
                for (int i = 1; i < size; ++i) {
                    data = data + "][" + ((QuestInfo) quests.get(i)).toSaveString();
                }
                // Only the first quest's custom texts are written, as a single
                // title^description^progress row, and only when its title is longer than two
                // characters.
                if (quest.customTitle != null && quest.customTitle.length() > 2) {
                    String hint = quest.customTitle + "^" + quest.customDescription + "^" + quest.customProgress;
                    EmptyHolder localPrefs = GameManager.getInstance().prefs;
                    Prefs.putString("378", hint);
                }
            }
        }
        EmptyHolder localPrefsQuests = GameManager.getInstance().prefs;
        Prefs.putString("371", data);
    }

    private void saveProgress() {
        EmptyHolder localPrefsProgress = GameManager.getInstance().prefs;
        Prefs.putString("372", completed + "#" + totalCount);
    }

    private void loadWeights() {
        EmptyHolder localPrefsWeights = GameManager.getInstance().prefs;
        // Rows are chance#delta separated by '|'. A row with a bad number is zeroed, and a row
        // with fewer than two fields stays zero, so it is never chosen by a roll.
        String data = Prefs.getString("373", "30#-1|40#0|30#1");
        String[] rows = data.split("\\|");
        int rowCount = rows.length;
        weights = new int[rowCount][2];
        for (int i = 0; i < rowCount; ++i) {
            String[] cols = rows[i].split("#");
            if (cols.length > 1) {
                try {
                    weights[i][0] = Integer.valueOf(cols[0]).intValue();
                    weights[i][1] = Integer.valueOf(cols[1]).intValue();
                } catch (Exception ignored) {
                    weights[i][0] = 0;
                    weights[i][1] = 0;
                }
            }
        }
    }

    private void loadBonuses() {
        EmptyHolder localPrefsBonuses = GameManager.getInstance().prefs;
        // One base level per completed count, '#'-separated. An unparsable entry falls back to its
        // 1-based position.
        String data = Prefs.getString("374", "1#3#3#4#5#6#5#8#7#9");
        String[] parts = data.split("#");
        int count = parts.length;
        bonuses = new int[count];
        for (int i = 0; i < count; ++i) {
            try {
                bonuses[i] = Integer.valueOf(parts[i]).intValue();
            } catch (Exception ignored) {
                bonuses[i] = i + 1;
            }
        }
    }

    private void addRandomQuest() {
        // Each roll lowers, keeps or raises the level by one, with roughly a third of the chance
        // each.
        float roll = (float) Math.random();
        int delta = 0;
        if (roll > 0.67) {
            delta = 1;
        } else if (roll < 0.33) {
            delta = -1;
        }
        int index = completed;
        // The count wraps past the table end. With the ten default entries, completed 12 uses
        // index 2, giving base 3 and a quest level of 2, 3 or 4.
        if (index >= bonuses.length) {
            index %= bonuses.length;
        }
        addQuest(createQuest(bonuses[index] + delta));
    }

    public QuestInfo getCurrentQuest(int unused) {
        // The argument is ignored, and an empty list gives null.
        return quests.size() > 0 ? (QuestInfo) quests.get(0) : null;
    }

    public void updateProgress(int gameType, int gameSubType, int activityId, int amount) {
        boolean dirty = false;
        int size = quests.size();
        for (int i = 0; i < size; ++i) {
            QuestInfo quest = (QuestInfo) quests.get(i);
            // checkEvent is evaluated before the || so every quest sees the event; with dirty
            // first, the rest would be skipped after the first change.
            dirty = quest.checkEvent(gameType, gameSubType, activityId, amount) || dirty;
        }
        if (dirty) {
            saveQuests();
        }
    }

    public void syncConfig(GameActivity activity) {
        if (activity != null) {
            EmptyHolder localPrefs = GameManager.getInstance().prefs;
            // Five '#' version fields guard five sections: total count from G4, weights from G5,
            // bonuses from getContent, hints from G2 and level texts from G3. Only a section whose
            // version changed is stored and reloaded.
            String[] cached = Prefs.getString("370", "0#0#0#0#0").split("#");
            String[] fresh = activity.getG1().split("#");
            // A config with fewer than five versions is ignored. Any exception, including a cached
            // string with fewer than five fields, skips the remaining sections and leaves the
            // stored versions unchanged.
            if (fresh.length >= 5) {
                try {
                    if (!cached[0].equalsIgnoreCase(fresh[0])) {
                        try {
                            int total = Integer.valueOf(activity.getG4()).intValue();
                            if (totalCount != total) {
                                totalCount = total;
                                saveProgress();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (!cached[1].equalsIgnoreCase(fresh[1])) {
                        String weights = activity.getG5();
                        EmptyHolder prefsWeights = GameManager.getInstance().prefs;
                        Prefs.putString("373", weights);
                        loadWeights();
                    }
                    if (!cached[2].equalsIgnoreCase(fresh[2])) {
                        String bonusesData = activity.getContent();
                        EmptyHolder prefsBonuses = GameManager.getInstance().prefs;
                        Prefs.putString("374", bonusesData);
                        loadBonuses();
                    }
                    if (!cached[3].equalsIgnoreCase(fresh[3])) {
                        String hintsData = activity.getG2();
                        EmptyHolder prefsHints = GameManager.getInstance().prefs;
                        Prefs.putString("375", hintsData);
                        parseHints(hintsData);
                    }
                    if (!cached[4].equalsIgnoreCase(fresh[4])) {
                        String levelData = activity.getG3();
                        EmptyHolder prefsLevels = GameManager.getInstance().prefs;
                        Prefs.putString("376", levelData);
                        loadLevelConfig(levelData);
                    }
                    // Versions are stored only after every section is handled, so a sync that
                    // threw is retried on the next call.
                    EmptyHolder prefsConfig = GameManager.getInstance().prefs;
                    Prefs.putString("370", activity.getG1());
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void replaceQuest(QuestInfo quest) {
        // Redraws at the same level with no charge and no weighted shift.
        int level = quest.level;
        removeQuest(quest);
        addQuest(createQuest(level));
    }

    public void checkRerollAccess(int unused) {
        if (quests.size() <= 0) {
            return;
        }
        QuestInfo quest = (QuestInfo) quests.get(0);
        // The first quest is marked for confirmReroll whether or not the charge below succeeds.
        selectedIndex = 0;
        // applyReward returns whether the charge of -reward succeeded. The reroll happens only then,
        // and the weighted bonus may move the level by one step.
        if (GameManager.getGameState().applyReward(0, 18, -quest.reward)) {
            // analytics event: Event_SvrQuest - SubID_SvrQuest_Reflash
            AnalyticsTracker.reportEvent(
                "Event_SvrQuest",
                "SubID_SvrQuest_Reflash",
                "",
                "0",
                quest.toSaveString().replace("#", "&")
            );

            int level = quest.level;
            removeQuest(quest);
            addQuest(createQuest(applyWeightedBonus(level)));
        }
    }

    public void resetDaily() {
        EmptyHolder localPrefs = GameManager.getInstance().prefs;
        Prefs.putBoolean("377", true);
        completed = 0;
        saveProgress();

        // Each quest still in the list is reported as incomplete before the saved string and the
        // list are cleared.
        if (!quests.isEmpty()) {
            int size = quests.size();
            for (int i = 0; i < size; ++i) {
                QuestInfo quest = (QuestInfo) quests.get(i);
                // analytics event: Event_SvrQuest - SubID_SvrQuest_Incomplete
                AnalyticsTracker.reportEvent(
                    "Event_SvrQuest",
                    "SubID_SvrQuest_Incomplete",
                    "",
                    "0",
                    quest.toSaveString().replace("#", "&")
                );
            }
        }

        EmptyHolder localPrefsQuests = GameManager.getInstance().prefs;
        Prefs.putString("371", "");
        quests.clear();
        // completed is 0 here, so the new quest's base level comes from the first bonus entry.
        addRandomQuest();
    }

    public void confirmReroll(int unused) {
        // Only a pick that is still in range is honored, and the pick is cleared on every path.
        if (selectedIndex < quests.size() && selectedIndex >= 0) {
            QuestInfo quest = (QuestInfo) quests.get(selectedIndex);
            int balance = (int) GameManager.getGameState().getCoins();
            // The balance is checked first, and the applyReward result is ignored.
            if (balance >= quest.reward) {
                GameManager.getGameState().applyReward(0, 18, -quest.reward);
                int level = quest.level;
                removeQuest(quest);
                addQuest(createQuest(applyWeightedBonus(level)));
            }
        }
        selectedIndex = -1;
    }

    public void clearSelection(int unused) {
        selectedIndex = -1;
    }

    public void scheduleRefresh() {
        // The repeating one-second tick restarts only while a timer reference is held.
        if (refCount > 0) {
            Sequence timerTask = new Sequence(
                new DelayAction(1.0f),
                new QuestTimerTask(this)
            );
            timerTask.setRepeat(-1);
            ActionRunner.getInstance().runAction(timerKey, timerTask);
        }
    }

    public void completeCurrent(int unused) {
        if (quests.size() <= 0) {
            return;
        }
        QuestInfo quest = (QuestInfo) quests.get(0);
        // Rewards are paid only after the first quest reports itself completed.
        if (!quest.completed) {
            return;
        }

        // Each reward entry is {type, subtype, amount}
        int[][] scoreTable = new int[quest.conditions.split("\\|").length][3];
        String[] rewardEntries = quest.conditions.split("\\|");
        int rewardCount = rewardEntries.length;
        // An entry without exactly three fields, or with a bad number, stays {0,0,0} and is still
        // passed to applyReward.
        for (int i = 0; i < rewardCount; ++i) {
            try {
                String[] fields = rewardEntries[i].split("#");
                if (fields.length == 3) {
                    scoreTable[i][0] = Integer.valueOf(fields[0]).intValue();
                    scoreTable[i][1] = Integer.valueOf(fields[1]).intValue();
                    scoreTable[i][2] = Integer.valueOf(fields[2]).intValue();
                }
            } catch (Exception ignored) {
            }

            GameManager.getGameState().applyReward(
                scoreTable[i][0],
                scoreTable[i][1],
                scoreTable[i][2]
            );
        }

        // The dialog shows the same table that was just paid out.
        ChartDialog chartDialog = new ChartDialog();
        chartDialog.showScores(scoreTable);

        ++completed;
        // analytics event: Event_SvrQuest - SubID_SvrQuest_Complete
        AnalyticsTracker.reportEvent(
            "Event_SvrQuest",
            "SubID_SvrQuest_Complete",
            "",
            "0",
            quest.toSaveString().replace("#", "&")
        );

        // saveQuests after the remove stores the shorter list even when no next quest is added
        // below.
        saveProgress();
        removeQuest(quest);
        saveQuests();
        // Once completed reaches totalCount, no quest is drawn and isFinished returns true.
        if (completed < totalCount) {
            addRandomQuest();
        }
        SceneManager.getInstance().dispatchEvent(36, null);
        SvrQuestDialog.getInstance().onEnter();

        // analytics event: Event_SvrQuest - SvrQuest_QuestCount
        AnalyticsTracker.reportEvent(
            "Event_SvrQuest",
            "SvrQuest_QuestCount",
            "",
            "0",
            completed + ""
        );
    }

    public boolean beginTimer() {
        // Only the first reference starts the repeating one-second QuestStartTask and returns
        // true; later callers just add a reference and get false.
        ++refCount;
        if (refCount > 1) {
            return false;
        }
        Sequence timerTask = new Sequence(
            new DelayAction(1.0f),
            new QuestStartTask(this)
        );
        timerTask.setRepeat(-1);
        ActionRunner.getInstance().runAction(timerKey, timerTask);
        return true;
    }

    public void releaseTimer() {
        // References never drop below zero. The tick stops only when none remain and no 4096 quest
        // is in the list, because those quests advance from this tick.
        --refCount;
        if (refCount <= 0) {
            refCount = 0;
            int size = quests.size();
            for (int i = 0; i < size; ++i) {
                QuestInfo quest = (QuestInfo) quests.get(i);
                if (quest.gameType == 4096) {
                    return;
                }
            }
            ActionRunner.getInstance().stopActions(timerKey);
        }
    }

    public String getProgressText() {
        // Shows the quest in progress, so completed 2 of 10 reads (3/10).
        return "每日进度(" + (completed + 1) + "/" + totalCount + ")";
    }

    public boolean isFinished() {
        // A total of zero counts as finished at once.
        return completed >= totalCount;
    }

    public boolean isCurrentRare() {
        // True only when a first quest exists and is completed.
        return quests.isEmpty() ? false : ((QuestInfo) quests.get(0)).completed;
    }
}
