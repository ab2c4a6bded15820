/*
 * Tracks one daily quest: its kind, sub-kind and target id, progress toward a goal, a reward, a
 * conditions string, and an optional deadline in epoch seconds. The constructor seeds progress
 * from game state and may complete the quest at once. Later events go through checkEvent, which
 * routes progress changes into setProgress. Completion sets completed and fires scene event 36,
 * which the quest dialog answers by refreshing its status.
 */
package com.jallatro.quest;

import app.scene.SceneManager;
import com.jallatro.gameplay.GunLevels;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

public final class QuestInfo {
	public int gameType = 65280;

	public int subType = 255;

	public int targetId = -1;

	public int level = 0;

	public int reward = 0;

	public String conditions = "";

	public boolean completed = false;

	private int target = 0;

	private int progress = 0;

	private long startTime = 0L;

	private long deadline = 0L;

	public boolean useCustomText = false;

	public String customTitle = null;

	public String customDescription = null;

	public String customProgress = null;

	public final boolean isTimed() {
		return deadline != 0L;
	}

	public QuestInfo(int gameType, int subType, int targetId, int level,
			int reward, String conditions, int target) {
		this.gameType = gameType;
		this.subType = subType;
		this.targetId = targetId;
		this.level = level;
		this.reward = reward;
		this.conditions = conditions;
		this.completed = false;
		this.target = target;

		// Kind 3840 completes immediately, kind 1280 checks its state with a zero total, and kind
		// 4096 records its start second and starts the manager's timer.
		if (gameType == 3840) {
			this.completed = true;
			SceneManager.getInstance().getCurrentScene()
					.onEvent(36, null);
		} else if (gameType == 1280) {
			checkEvent(this.gameType, this.subType, this.targetId, 0);
		} else if (gameType == 4096) {
			this.startTime = System.currentTimeMillis() / 1000L;/* 秒 */
			DailyQuestManager.getInstance().beginTimer();
		}

		// For sub-kind 2, progress is read from current state rather than counted from zero, so a
		// goal that is already met completes inside the constructor.
		if (subType == 2) {
			if (gameType == 0) {
				this.progress = (int) GameManager.getGameState().getCoins();

				if (this.progress >= target) {
					this.completed = true;
					SceneManager.getInstance().getCurrentScene()
							.onEvent(36, null);
				}
			} else if (gameType == 256) {
				if (targetId != -1) {
					this.progress = GameManager.getGameState()
							.getItemCount(targetId);

					if (this.progress >= target) {
						this.completed = true;
						SceneManager.getInstance().getCurrentScene()
								.onEvent(36, null);
					}
				} else {
					int count = 0;
					for (int i = 0; i < 4; i++) {
						count += GameManager.getGameState().getItemCount(i);
					}
					this.progress = count;

					if (this.progress >= target) {
						this.completed = true;
						SceneManager.getInstance().getCurrentScene()
								.onEvent(36, null);
					}
				}

			} else if (gameType == 512) {
				if (targetId != -1) {
					GameManager.getGameState().getLevelHelper();

					// A specific target completes once its first spawnRules entry is zero or more,
					// and progress is left untouched.
					if (GameConfig.spawnRules[targetId][0] >= 0) {
						this.completed = true;
						SceneManager.getInstance().getCurrentScene()
								.onEvent(36, null);
					}

				} else {
					GameManager.getGameState().getLevelHelper();
					this.progress = GunLevels.getUnlockedCount();

					if (this.progress >= target) {
						this.completed = true;
						SceneManager.getInstance().getCurrentScene()
								.onEvent(36, null);
					}

				}

			} else if (gameType == 768) {
				this.progress = GameManager.getGameState().countStars();

				if (this.progress >= target) {
					this.completed = true;
					SceneManager.getInstance().getCurrentScene()
							.onEvent(36, null);
				}

			}
		}
	}

	/**
	 * Meeting or passing the target completes the quest and fires event 36 on each such call.
	 */
	private void setProgress(int value) {
		this.progress = value;

		if (this.progress >= this.target) {
			this.completed = true;
			SceneManager.getInstance().getCurrentScene()
					.onEvent(36, null);
		}
	}

	public final void addProgress(int value) {
		// For kind 4096 the start moves back by value seconds, so elapsed time read later grows by
		// that much; progress itself is replaced, not added to.
		if (this.gameType == 4096) {
			this.startTime -= value;
		}
		setProgress(value);
	}

	public final boolean checkEvent(int gameType, int subType, int targetId,
			int total) {
		boolean ok = false;
		// Only an unfinished quest of the same kind matches, and a target id of -1 accepts any
		// target.
		if ((this.gameType == gameType)
				&& ((this.targetId == targetId) || (this.targetId == -1))
				&& (!this.completed)) {
			ok = true;
			// Sub-kind 0 counts only negative totals, by their size (progress 3 with total -2
			// gives 5); sub-kind 1 counts only positive totals, and sub-kind 2 counts any total.
			if (this.subType == 0) {
				if (total < 0) {
					setProgress(this.progress - total);
				}
			} else if (this.subType == 1) {
				if (total > 0) {
					setProgress(this.progress + total);
				}
			} else if (this.subType == 2) {
				setProgress(this.progress + total);
			} else if (this.gameType == 4096) {
				setProgress((int) (System.currentTimeMillis() / 1000L - this.startTime));
			} else if (this.gameType == 1280) {
				// The target id packs two numbers: 203 queries getStarAt(2, 3), and any result
				// above -2 completes the quest.
				boolean isFinish = GameManager.getGameState().getStarAt(
						this.targetId / 100, this.targetId % 100) > -2;
				if (isFinish) {
					this.completed = true;
					SceneManager.getInstance().getCurrentScene()
							.onEvent(36, null);
				}
			} else {
				setProgress(this.progress + total);
			}
		}

		// This deadline check runs for any 4096 event, even one that did not match above. Once the
		// deadline passes, the timer is released, the manager replaces this quest and the deadline
		// is cleared so this runs once.
		if ((gameType == 4096) && (this.deadline != 0L)) {
			ok = true;
			long t = System.currentTimeMillis() / 1000L;/* 秒 */

			if (t >= this.deadline) {
				DailyQuestManager.getInstance().releaseTimer();
				DailyQuestManager.getInstance().replaceQuest(this);
				this.deadline = 0L;
			}
		}

		return ok;
	}

	public final String getTitle() {
		if ((this.useCustomText) && (this.customProgress != null)) {
			return this.customProgress;
		}
		return GameConfig.getTipText(this.gameType, this.subType, this.targetId,
				this.target);
	}

	public final void startTimer(int duration) {
		if (duration > 0) {
			this.deadline = (System.currentTimeMillis() / 1000L + duration);
			DailyQuestManager.getInstance().beginTimer();
		}
	}

	public final String getDescription() {
		if ((this.useCustomText) && (this.customDescription != null)) {
			return this.customDescription;
		}
		return GameConfig.getTaskGoalText(this.gameType, this.subType,
				this.targetId, this.target);
	}

	public final String getProgressText() {
		return "任务进度  " + this.progress + "/" + this.target;
	}

	/**
	 * Nine fields are joined by '^' in a fixed order with deadline last, so a reader must split
	 * them in the same order.
	 */
	public final String toSaveString() {
		return this.gameType + "^" + this.subType + "^" + this.targetId + "^"
				+ this.progress + "^" + this.target + "^" + this.level + "^"
				+ this.reward + "^" + this.conditions + "^" + this.deadline;
	}

	public final int getRemainingSeconds() {
		// With no deadline, or one that has passed, the result clamps to 0.
		int temp = (int) (this.deadline - System.currentTimeMillis() / 1000L);
		return temp < 0 ? 0 : temp;
	}
}
