/*
 * Singleton that runs the shooting minigame: it keeps the prize table and bullet points in Prefs,
 * records four shots per round and turns their summed score into a reward. A round runs
 * resetRound, then recordShot calls until four are stored, then settleRound, which pays the prize
 * and opens the result scene through DabaSettleAction. shotIndex is the shared state: 0 to 3 means
 * a round is in progress, while -1 or 4 lets resetRound start a new one. A total maps to slot 40 -
 * total; slots 0 to 5 use the table, and lower totals earn a per-point bonus.
 */
package com.jallatro.daba;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.scene.Scene;
import app.scene.SceneManager;
import app.touch.TouchDispatcher;

import com.nortetra.CsManager;
import com.jallatro.ai.strategy.BaChangStage;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.quest.DailyQuestManager;

public final class DabaManager {
	public static DabaManager instance = null;
	/**
	 * One entry per slot 0 to 5, each of the form "type#id#amount"; getPrize ignores an entry that
	 * does not split into three parts.
	 */
	private String[] prizeTable = {"", "", "", "", "", ""};
	private String[] prizeTexts = {"", "", "", "", "", ""};
	private int bulletPoints = 0;
	/**
	 * Four bullets make one round of 28 points, the unit that getRound and loadBulletPoints count
	 * in.
	 */
	private int pointsPerBullet = 7;
	/**
	 * Score of each of the four shots; -1 marks a shot not yet taken, which getTotalScore counts
	 * as 0.
	 */
	private int[] shotResults = {-1, -1, -1, -1};
	/**
	 * -1 before any round, 0 to 3 during a round, 4 once all four shots are taken.
	 */
	private int shotIndex = -1;

	DabaManager() {
		Prefs prefs = GameManager.getInstance().prefs;
		String prizeData = Prefs.getString("350", "");
		prefs = GameManager.getInstance().prefs;
		String prizeTextData = Prefs.getString("351", "");
		this.loadPrizeTable(prizeData, prizeTextData);
		this.loadBulletPoints();
		CsManager.getInstance(GameManager.getMainActivity()).shootPraActState();
		CsManager.getInstance(GameManager.getMainActivity()).shootPraActAward();
		CsManager.getInstance(GameManager.getMainActivity()).shootPraActCloseTips();
	}

	public static DabaManager getInstance() {
		if(instance == null) {
			instance = new DabaManager();
		}

		return instance;
	}

	public static void saveStatusText(String text) {
		Prefs prefs = GameManager.getInstance().prefs;
		Prefs.putString("355", text);
	}

	public static void saveEnabled(boolean enabled) {
		Prefs prefs = GameManager.getInstance().prefs;
		Prefs.putBoolean("354", enabled);
	}

	// Expected formats: "prize][prize...|bonus" and "text][text...", one entry per slot
	private void loadPrizeTable(String prizeData, String prizeTextData) {
		// The data must hold exactly one '|'; with none or several, the whole string is rejected
		// and the defaults are used.
		String[] sections = prizeData.split("\\|");
		if(sections.length == 2 && isInteger(sections[1])) {
			// A bonus part that is not an integer falls through to the defaults.
			GameConfig.ringScoreBonus = Integer.valueOf(sections[1]).intValue();
			// ringScoreBonus is already updated at this point, even if the checks below then fail.
			if(prizeData.length() > 3 && prizeTextData.length() > 3) {
				String[] prizes = sections[0].split("\\]\\[");
				String[] texts = prizeTextData.split("\\]\\[");
				int prizeCount = prizes.length;
				int textCount = texts.length;
				// Both lists must have exactly six entries; any other count falls through to the
				// defaults.
				if(prizeCount == this.prizeTable.length && textCount == this.prizeTexts.length) {
					for(int i = 0; i < prizeCount; ++i) {
						this.prizeTable[i] = prizes[i];
						this.prizeTexts[i] = texts[i];
					}

					return;
				}
			}
		}

		// Fallback: reloads from the GameConfig defaults and saves them under the same keys, so
		// the next constructor call reads those instead of the rejected data.
		this.loadPrizeTable(GameConfig.bulletRewardText, GameConfig.goldBarrelText);
		Prefs prefs = GameManager.getInstance().prefs;
		Prefs.putString("350", GameConfig.bulletRewardText);
		prefs = GameManager.getInstance().prefs;
		Prefs.putString("351", GameConfig.goldBarrelText);
	}

	private static boolean isInteger(String value) {
		try {
			Integer.valueOf(value);
			return true;
		} catch(NumberFormatException e) {
			return false;
		}
	}

	public static void logBuyBulletEvent() {
		AnalyticsTracker.reportEvent("Event_Buy", "Buy_DabaBullet", "", "1", "");
	}

	private void loadBulletPoints() {
		Prefs prefs = GameManager.getInstance().prefs;
		this.bulletPoints = Prefs.getInt("352", 0);
		// Drop any partially used round (4 bullets * 7 points)
		this.bulletPoints -= this.bulletPoints % 28;
	}

	public final void updatePrizeTable(String prizeData, String prizeTextData) {
		Prefs prefs = GameManager.getInstance().prefs;
		Prefs.putString("350", prizeData);
		prefs = GameManager.getInstance().prefs;
		Prefs.putString("351", prizeTextData);
		this.loadPrizeTable(prizeData, prizeTextData);
	}

	/**
	 * Converts bullets to points at 7 each and saves the total under key 352. A change that would
	 * leave the total below zero is refused and returns false; for example, 14 points minus 4
	 * bullets would give -14, so nothing changes.
	 */
	public final boolean addBulletPoints(int bullets) {
		boolean added;
		if(this.bulletPoints + bullets * this.pointsPerBullet < 0) {
			added = false;
		} else {
			this.bulletPoints += bullets * this.pointsPerBullet;
			Prefs prefs = GameManager.getInstance().prefs;
			Prefs.putInt("352", this.bulletPoints);
			added = true;
		}

		return added;
	}

	/**
	 * Counts whole rounds only, e.g. 60 points: 60 - 60 % 28 = 56, and 56 / 28 = 2 rounds.
	 */
	public final int getRound() {
		int pointsPerRound = this.pointsPerBullet * 4;
		int fullPoints = this.bulletPoints - this.bulletPoints % pointsPerRound;
		return fullPoints / pointsPerRound;
	}

	/**
	 * Ignored unless the player is active and a round is in progress; after the fourth shot
	 * shotIndex is 4, so further calls do nothing until resetRound.
	 */
	public final void recordShot(int result) {
		byte outOfRange = 0;
		if(GameManager.getPlayerState().active) {
			byte inRange = 1;
			if(this.shotIndex >= 0 && this.shotIndex < 4) {
				inRange = 1;
			} else {
				inRange = outOfRange;
			}

			if(inRange != 0) {
				this.shotResults[this.shotIndex] = result;
				++this.shotIndex;
				// Notifies the current scene with event 33, then advances the stage, passing
				// whether this shot scored 0.
				SceneManager.getInstance().getCurrentScene().onEvent(33, (Object)null);
				((BaChangStage)GameManager.getPlayerState().stage).nextRound(result == 0);
			}
		}
	}

	public final String getPrizeText(int slot) {
		new String();
		String text;
		if(slot < 0) {
			text = "";
		} else if(slot < this.prizeTexts.length) {
			text = this.prizeTexts[slot];
		} else {
			text = String.format(GameConfig.ringScoreFormat, new Object[]{Integer.valueOf(GameConfig.ringScoreBonus)});
		}

		return text;
	}

	/**
	 * Acts only when no round is in progress (shotIndex -1 or 4): it reloads bullet points, clears
	 * the four results and sets shotIndex to 0 before resetting the stage.
	 */
	public final void resetRound() {
		byte outOfRange = 0;
		if(GameManager.getPlayerState().active) {
			byte inRange = 1;
			if(this.shotIndex >= 0 && this.shotIndex < 4) {
				inRange = 1;
			} else {
				inRange = outOfRange;
			}

			if(inRange == 0) {
				this.loadBulletPoints();
				int length = this.shotResults.length;

				for(int i = 0; i < length; ++i) {
					this.shotResults[i] = -1;
				}

				SceneManager.getInstance().getCurrentScene().onEvent(33, (Object)null);
				this.shotIndex = 0;
				((BaChangStage)GameManager.getPlayerState().stage).resetRound();
				((BaChangStage)GameManager.getPlayerState().stage).nextRound(true);
			}
		}
	}

	public final int[] getShotResults() {
		return this.shotResults;
	}

	public final boolean isRoundActive() {
		boolean active;
		if(this.shotIndex >= 0 && this.shotIndex < 4) {
			active = true;
		} else {
			active = false;
		}

		return active;
	}

	public final void settleRound() {
		// getPrize can return null when the score is over 40 or a table entry does not split into
		// three parts. No reward is granted then.
		int[] prize = this.getPrize();
		if(prize != null) {
			GameManager.getGameState().applyReward(prize[0], prize[1], prize[2]);
		} else {
			prize = new int[]{0, 0, 0};
		}
		// Builds the analytics string "total|type^id^amount"; for example, a total of 38 with the
		// prize {1, 5, 100} gives "38|1^5^100".
		String prizeInfo = this.getTotalScore() + "|" + prize[0] + "^" + prize[1] + "^" + prize[2];
		AnalyticsTracker.reportEvent("Event_Daba", "Daba_PrizeInfo", "", "0", prizeInfo);
		// Touch stays off through the two-second delay until DabaSettleAction turns it back on and
		// shows the result scene.
		TouchDispatcher.getInstance().setEnabled(false);
		DelayAction delay = new DelayAction(2.0F);
		DabaSettleAction settleAction = new DabaSettleAction(this);
		GameManager.getPlayerState().toggleAim(false, null);
		Scene scene = SceneManager.getInstance().getCurrentScene();
		Sequence sequence = new Sequence(delay, settleAction);
		ActionRunner runner = ActionRunner.getInstance();
		runner.runAction(scene, sequence);
		DailyQuestManager.getInstance().updateProgress(2048, 255, 0, 1);
	}

	public final int getTotalScore() {
		int total = 0;
		int length = this.shotResults.length;

		for(int i = 0; i < length; ++i) {
			int result = this.shotResults[i];
			total += result < 0 ? 0 : this.shotResults[i];
		}

		return total;
	}

	/**
	 * Setting shotIndex to -1 lets the next resetRound start a fresh round.
	 */
	public final void exitRound() {
		this.shotIndex = -1;
		GameManager.getInstance().sceneManager.changeScene(16);
		GameManager.getPlayerState().enabled = false;
	}

	// Returns {type, id, amount}, or null when no prize applies
	public final int[] getPrize() {
		// Example: a total of 38 gives slot 2 and parses prizeTable[2]. A total of 30 gives slot
		// 10, past the table, so the prize is {0, 0, 30 * ringScoreBonus}. A total of 41 gives
		// slot -1 and null.
		int totalScore = this.getTotalScore();
		int slot = 40 - totalScore;
		int[] prize = null;
		if(slot >= 0) {
			if(slot < this.prizeTable.length) {
				String[] parts = this.prizeTable[slot].split("#");
				if(parts.length == 3) {
					prize = new int[]{Integer.valueOf(parts[0]).intValue(), Integer.valueOf(parts[1]).intValue(), Integer.valueOf(parts[2]).intValue()};
				}
			} else {
				int score = 40 - slot;
				int bonus = GameConfig.ringScoreBonus;
				int amount = score * bonus;
				prize = new int[]{0, 0, amount};
			}
		}

		return prize;
	}

	public final void buyBullet() {
		// Charges the cost as a negative reward; only if the charge succeeds are four bullets (one
		// 28-point round) credited and event 34 dispatched.
		boolean paid = GameManager.getGameState().applyReward(0, 17, -GameConfig.bulletPurchaseCost);
		if(paid) {
			AnalyticsTracker.reportEvent("Event_Buy", "Buy_DabaBullet", "", "0", "");
			this.addBulletPoints(4);
			SceneManager.getInstance().dispatchEvent(34, (Object)null);
		}

	}
}
