/*
 * Models one quest entry. It splits a config string into a display pattern, stat keys and
 * thresholds, reads the player's current stat values, and from them derives the display text, a
 * completion state and the reward amounts. Mode 2 is a tiered quest: its tier comes from the
 * once-task progress array and its rewards grow with the tier. Any other mode is a
 * single-threshold daily task tracked in the day-task array. The constructor and refresh() both
 * run the same order of steps: read counts, load the level (mode 2 only), rescale rewards, format
 * the text, then computeState. That order matters because formatting and the state check both
 * index thresholds by level.
 */
package com.jallatro.ui.dialog;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.Prefs;

final class DailyQuest {
    public float scale = 0.0F;
    public String text = null;
    /**
     * 0 means the threshold is not reached, 1 means it is reached but not yet claimed, and 2 means
     * finished.
     */
    public int state = 1;
    public int mode = 0;
    private int progress = 0;
    final QuestScreen manager;
    public int[] counts = null;
    public int[] thresholds = null;
    public String[] parts = null;
    /**
     * Unscaled copy of grid, so each rescale starts from the base amounts instead of compounding
     * on earlier results. Each row is passed to applyReward as (row[0], row[1], row[2]).
     */
    public int[][] baseGrid = null;
    public int[][] grid = null;
    public String formatPattern = null;
    public int index = 0;
    public String key = null;
    public int level = 0;

    public DailyQuest(QuestScreen manager, int index, int mode, int[][] grid, String key, String formatPattern) {
        this.manager = manager;
        this.mode = mode;
        this.index = index;
        this.grid = grid;
        // Assumes a rectangular, non-empty grid. An empty grid fails at grid[0] before the try
        // below is reached.
        this.baseGrid = new int[grid.length][grid[0].length];

        int row;
        for (row = 0; row < grid.length; ++row) {
            for (int col = 0; col < grid[0].length; ++col) {
                this.baseGrid[row][col] = grid[row][col];
            }
        }

        this.key = key;
        this.formatPattern = formatPattern;

        // A bad integer, a missing config section (null parts or thresholds) or a too-short array
        // is printed and swallowed, leaving the fields as far as they were filled.
        try {
            this.parseConfig();
            this.parseCounts();
            if (2 == this.mode) {
                this.loadLevel();

                // Rewards other than type 3 grow by half of the base amount per level
                for (row = 0; row < grid.length; ++row) {
                    if (3 != grid[row][0]) {
                        // Adding 0.5 before truncating rounds the result, e.g. base 7 at level 1
                        // gives 7 * 1.5 + 0.5 = 11.
                        grid[row][2] = (int) (this.baseGrid[row][2] * (1.0F + 0.5F * this.level) + 0.5);
                    }
                }

                this.formatLevel();
            } else {
                this.formatSingle();
            }

            this.computeState();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    // Layout: text pattern]-[stat keys joined by #]-[thresholds joined by #
    private boolean parseConfig() {
        boolean parsed = false;
        if (this.formatPattern != null) {
            parsed = true;
            // Example: "Win %s]-[winCount]-[5#10#20" gives pattern "Win %s", parts ["winCount"]
            // and thresholds [5, 10, 20]. The pattern is then reused as the String.format
            // template.
            String[] sections = this.formatPattern.split("\\]-\\[");
            int sectionCount = sections.length;
            this.formatPattern = sections[0];
            if (sectionCount >= 2) {
                this.parts = sections[1].split("#");
            }

            if (sectionCount >= 3) {
                String[] values = sections[2].split("#");
                this.thresholds = new int[values.length];

                // sectionCount is reused here as the loop index once the section count is no
                // longer needed.
                for (sectionCount = 0; sectionCount < values.length; ++sectionCount) {
                    this.thresholds[sectionCount] = Integer.parseInt(values[sectionCount]);
                }
            }
        }

        return parsed;
    }

    private boolean parseCounts() {
        boolean parsed = false;
        if (this.parts != null) {
            parsed = true;
            this.counts = new int[this.parts.length];

            for (int i = 0; i < this.parts.length; ++i) {
                // One current stat value per key, in the same order as parts.
                this.counts[i] = GameManager.getGameState().getStats().queryStat(this.parts[i]);
            }
        }

        return parsed;
    }

    private int loadLevel() {
        int taskProgress = -1;
        if (this.thresholds != null && this.counts != null) {
            taskProgress = GameManager.getGameState().getOnceTasks()[this.index];
            this.progress = taskProgress;
            // The level is clamped to the last tier, e.g. with 3 thresholds, progress 5 gives
            // level 2 and progress 1 gives level 1. progress itself is kept unclamped.
            this.level = taskProgress >= this.thresholds.length ? this.thresholds.length - 1 : taskProgress;
        }

        return taskProgress;
    }

    private boolean formatSingle() {
        try {
            if (this.thresholds != null) {
                // Only the first count is shown, e.g. "Win 3/5". Formatting errors are printed and
                // the method still returns true.
                this.text = String.format(this.formatPattern, "" + this.counts[0] + "/" + this.thresholds[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private boolean formatLevel() {
        boolean formatted = true;
        if (this.thresholds != null && this.counts != null) {
            // Shows the first count against the threshold of the current tier, e.g. "3/10" at
            // level 1.
            this.text = String.format(this.formatPattern, "" + this.counts[0] + "/" + Integer.toString(this.thresholds[this.level]));
        } else {
            formatted = false;
        }

        return formatted;
    }

    private void computeState() {
        boolean finished;
        this.state = 0;
        if (2 == this.mode) {
            // A tiered quest is finished once progress has passed every tier. A daily task is
            // finished when its day-task entry has 1 in column 1.
            finished = GameManager.getGameState().getOnceTasks()[this.index] >= this.thresholds.length;
        } else {
            finished = GameManager.getGameState().getDayTasks()[this.index][1] == 1;
        }

        boolean reached = true;

        // Every count must reach the current tier's threshold. Outside mode 2, level stays 0, so
        // the first threshold is used.
        for (int i = 0; i < this.counts.length; ++i) {
            if (this.counts[i] < this.thresholds[this.level]) {
                reached = false;
                break;
            }
        }

        // Finished takes precedence over reached, so a claimed task never shows as claimable
        // again.
        if (finished) {
            this.state = 2;
        } else if (reached) {
            this.state = 1;
        } else {
            this.state = 0;
        }

    }

    /**
     * Repeats the constructor's steps with fresh stat values. There is no try here, so parse or
     * index errors propagate to the caller.
     */
    public final void refresh() {
        this.parseCounts();
        if (2 == this.mode) {
            this.loadLevel();

            for (int row = 0; row < this.grid.length; ++row) {
                if (3 != this.grid[row][0]) {
                    this.grid[row][2] = (int) (this.baseGrid[row][2] * (1.0F + 0.5F * this.level) + 0.5);
                }
            }

            this.formatLevel();
        } else {
            this.formatSingle();
        }

        this.computeState();
    }

    public final void claim() {
        GameProgress gameState;
        int value;
        // Rewards are granted at the amounts scaled for the current level, before the level
        // advances below.
        for (int row = 0; row < this.grid.length; ++row) {
            gameState = GameManager.getGameState();
            value = this.grid[row][0];
            int rewardId = this.grid[row][1];
            gameState.applyReward(value, rewardId, this.grid[row][2]);
        }

        if (2 == this.mode) {
            // The level stops at the last tier while progress keeps counting. With 3 thresholds at
            // level 2, progress goes to 3, computeState sees 3 >= 3 and sets state 2, and the text
            // is left unchanged.
            if (this.level == this.thresholds.length - 1) {
                value = this.level;
            } else {
                value = this.level + 1;
            }

            this.level = value;
            ++this.progress;
            gameState = GameManager.getGameState();
            value = this.index;
            int taskProgress = this.progress;
            gameState.setOnceTask(value, taskProgress);
            this.computeState();
            if (2 != this.state) {
                this.formatLevel();
            }

            // Rescales the rewards for the new tier so the next claim pays the higher amount.
            for (value = 0; value < this.grid.length; ++value) {
                if (3 != this.grid[value][0]) {
                    this.grid[value][2] = (int) (this.baseGrid[value][2] * (1.0F + 0.5F * this.level) + 0.5);
                }
            }
        } else {
            // The daily path marks the task done, increments the counter stored under key "311"
            // and reports its new value.
            GameManager.getGameState().finishDayTask(this.index);
            this.state = 2;
            EmptyHolder prefsHolder = GameManager.getInstance().prefs;
            value = Prefs.getInt("311", 0) + 1;
            prefsHolder = GameManager.getInstance().prefs;
            Prefs.putInt("311", value);
            AnalyticsTracker.reportEvent("Event_DailyQuest", "", "", "0", "" + value);
        }

    }
}
