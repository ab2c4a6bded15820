/*
 * Handles in-game purchases, from the request through to the outcome. requestRecharge blocks
 * repeat requests, stores the follow-up action and starts a payment for a type index.
 * checkRechargeTip and showDelayedRecharge may first show an AutoRechargeTip built from the price,
 * bonus and extra tables. applyRecharge handles the outcome: it clears payPending, grants bonus
 * amounts only when its flag is true, logs the payment, then confirms or rolls back the pending
 * action. The static fields are shared by all of these calls, so logPayEvent has to read
 * pendingAction and autoRunning before applyRecharge resets them.
 */
package com.jallatro.recharge;

import app.scene.SceneManager;

import com.nortetra.CsManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.facade.PayManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.daba.DabaManager;
import com.jallatro.ui.dialog.AutoRechargeTip;
import com.jallatro.ui.dialog.LuckyDrawDialog;
import com.jallatro.ui.dialog.PowerEnoughDialog;
import com.jallatro.ui.dialog.ReliveDialog;
import com.jallatro.event.ui.EventManager;
import com.jallatro.event.ui.RechargeEvent;
import com.jallatro.ui.purchase.PurchaseHandler;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.ui.stage.LotteryScreen;

public final class RechargeManager {
	/**
	 * Set by requestRecharge before paying and cleared again for an unknown type; applyRecharge
	 * clears it on either outcome.
	 */
	public static boolean payPending = true;
	/**
	 * Holds the last flag passed to applyRecharge; it picks the granting branch there and is
	 * reported as "0" (true) or "1" (false) by logPayEvent.
	 */
	public static boolean autoRecharge = false;
	/**
	 * Set by showDelayedRecharge and cleared at the end of applyRecharge; while it is set,
	 * logPayEvent also emits the Event_AutoPay events.
	 */
	private static boolean autoRunning = false;
	/**
	 * Code of the follow-up action for the current purchase; -1 means none, and applyRecharge
	 * resets it to -1 after dispatching.
	 */
	public static int pendingAction = -1;
	/**
	 * Time in milliseconds of the last request that got past the throttle in requestRecharge.
	 */
	private static long lastRequestTime = 0L;

	/**
	 * Base reward for a type index, added to getExtraAmount in applyRecharge and shown in prompts;
	 * types 0, 6 to 10 and unknown types give 0.
	 */
	private static int getBonusAmount(int i) {
		switch (i) {
		case 0:
			return GameManager.isModeThree() ? 0 : 0;
		case 1:
			return 5000;
		case 2:
			return 15000;
		case 3:
			return 25000;
		case 4:
			return 200000;
		case 5:
			return 300000;
		case 6:
			return 0;
		case 7:
			return 0;
		case 8:
			return 0;
		case 9:
			return 0;
		case 10:
			return 0;
		case 11:
			return 500000;
		case 12:
			return 1000000;
		default:
			return 0;
		}
	}

	/**
	 * Maps a product id to the type index whose id requestRecharge sends, or -1 if it is unknown;
	 * a null pid throws NullPointerException.
	 */
	public static int getRechargeIndex(String pid) {
		if (pid.equals("Recharge_01")) {
			return 0;
		}
		if (pid.equals("Recharge_2")) {
			return 1;
		}
		if (pid.equals("Recharge_6")) {
			return 2;
		}
		if (pid.equals("Recharge_10")) {
			return 3;
		}
		if (pid.equals("Recharge_20")) {
			return 4;
		}
		if (pid.equals("Recharge_30")) {
			return 5;
		}
		if (pid.equals("Recharge_vip")) {
			return 6;
		}
		if (pid.equals("Recharge_Tuhao")) {
			return 7;
		}
		if (pid.equals("Recharge_Relive")) {
			return 8;
		}
		if (pid.equals("Recharge_Lottery")) {
			return 9;
		}
		if (pid.equals("Recharge_SuperItem")) {
			return 10;
		}
		if (pid.equals("Recharge_50")) {
			return 11;
		}
		if (pid.equals("Recharge_100")) {
			return 12;
		}
		return -1;
	}

	/**
	 * Builds "a|b", where a is 1 only if the rank for 3 equals 1 and b likewise for 0; ranks 1 and
	 * 2 give "1|0".
	 */
	private static String buildPayExtra() {
		String desc = "" + (EventManager.getInstance().getMaxActiveRank(3) == 1 ? 1 : 0) + "|";
		return EventManager.getInstance().getMaxActiveRank(0) == 1 ? desc + "1" : desc + "0";
	}

	/**
	 * Handles a payment outcome for type; a true auto grants rewards and confirms pendingAction,
	 * while false rolls it back.
	 */
	public static void applyRecharge(int type, boolean auto) {
		int bonus;
		payPending = false;
		autoRecharge = auto;
		EmptyHolder eHolder = GameManager.getInstance().prefs;
		// Key "51" reads true until the first qualifying purchase clears it.
		boolean firstHonor = Prefs.getBoolean("51", true);
		boolean needActionRefresh = true;

		if (autoRecharge) {
			bonus = getBonusAmount(type) + getExtraAmount(type);
			int eventRank = EventManager.getInstance().getMaxActiveRank(0);
			// First-purchase boost: only for types 1 to 5, 11 and 12, the multiplier becomes the
			// higher of the two ranks; clearing "51" means this happens once, and the scene is
			// sent event 16.
			if (firstHonor && ((type > 0 && type <= 5) || (type >= 11 && type <= 12))) {
				eventRank = Math.max(EventManager.getInstance().getMaxActiveRank(3), eventRank);
				EmptyHolder eHolder1 = GameManager.getInstance().prefs;
				Prefs.putBoolean("51", false);
				SceneManager.getInstance().getCurrentScene().onEvent(16, null);
			}
			// The rank multiplies the bonus: type 2 gives 15000 + 1000 = 16000, and a rank of 2
			// makes it 32000; a rank of 0 leaves nothing to grant.
			bonus *= eventRank;

			if (bonus > 0) {
				GameManager.getGameState().applyReward(0, 0, bonus);
			}

			// Logging runs before pendingAction is reset, because logPayEvent reads it.
			logPayEvent(type, autoRecharge);
			int diamondPlus = 0;
			// Each action is completed on the true branch; only cases 1, 12 to 19 and unmatched
			// codes leave needActionRefresh true.
			switch (pendingAction) {
			case 1:
				GameManager.getGameState().confirmPending();
				needActionRefresh = true;
				break;
			case 2:
				GameManager.getGameState().confirmPending();
				needActionRefresh = false;
				break;
			case 3:
				GameManager.getGameState().getLevelHelper().upgradeOrSelect(true);
				needActionRefresh = false;
				break;
			case 5:
				GameManager.getGameState().getLevelHelper().buyMaxOrSelect(true);
				needActionRefresh = false;
				break;
			case 6:
				GameManager.getGameState().grantStartBonus();
				needActionRefresh = false;
				break;
			case 7:
				LuckyDrawDialog.getInstance().onDrawClick(5);
				needActionRefresh = false;
				break;
			case 8:
				LuckyDrawDialog.getInstance().onDrawClick(1);
				needActionRefresh = false;
				break;
			case 9:
				if (ReliveDialog.getInstance().isRunning()) {
					ReliveDialog.getInstance().onReviveChoice(false);
					needActionRefresh = false;
					break;
				}
				needActionRefresh = false;
				break;
			case 10:
				if (ReliveDialog.getInstance().isRunning()) {
					ReliveDialog.getInstance().onReviveChoice(true);
					needActionRefresh = false;
					break;
				}
				needActionRefresh = false;
				break;
			case 11:
				GameManager.getGameState().applyRouletteRewards();
				needActionRefresh = false;
				break;
			case 12:
				CsManager.getInstance(GameManager.getMainActivity().context).csVipDays(1);
				GameManager.getGameState().addRewardTicks(30);
				break;
			case 13:
				if (PowerEnoughDialog.getInstance().isRunning()) {
					PowerEnoughDialog.getInstance().buy();
					break;
				}
				break;
			case 14:
				SceneManager.getInstance().getCurrentScene().onEvent(13, Boolean.valueOf(true));
				break;
			case 15:
				LotteryScreen lotteryScreen = (LotteryScreen) SceneManager.getInstance().getCurrentScene();
				if (lotteryScreen != null) {
					lotteryScreen.setBusy(true);
					break;
				}
				break;
			case 16:
				SceneManager.getInstance().getCurrentScene().onEvent(13, Boolean.valueOf(true));
				break;
			case 17:
				DabaManager.getInstance().buyBullet();
				break;
			case 18:
				DailyQuestManager.getInstance().confirmReroll(18);
				break;
			case 19:
				PurchaseHandler.getInstance();
				PurchaseHandler.onSuccess();
				break;
			}
			pendingAction = -1;
			// The wait dialog is hidden only in modes 2 and 6, with no scene layers open, and for
			// actions that did not clear needActionRefresh.
			if (((GameConfig.selectedMode == 2) || (GameConfig.selectedMode == 6))
					&& SceneManager.getInstance().getLayerCount() == 0 && needActionRefresh) {
				GameManager.getInstance().hideWaitDialog();
			}

			RechargeEvent rechargeEvent = RechargeEvent.getInstance();
			// For every type, diamondPlus equals the amount requestRecharge passed to pay, for
			// example 600 for type 2; unknown types add 0.
			switch (type) {
			case 0:
				diamondPlus = 3 == GameManager.getSimOperatorType() ? 100 : 10;
				break;
			case 1:
				diamondPlus = 200;
				break;
			case 2:
				diamondPlus = 600;
				break;
			case 3:
				diamondPlus = 1000;
				break;
			case 4:
				diamondPlus = 2000;
				break;
			case 5:
				diamondPlus = 3000;
				break;
			case 6:
				diamondPlus = 2000;
				break;
			case 7:
				diamondPlus = 3000;
				break;
			case 8:
				diamondPlus = 800000;
				break;
			case 9:
				diamondPlus = 3000;
				break;
			case 10:
				diamondPlus = 3000;
				break;
			case 11:
				diamondPlus = 5000;
				break;
			case 12:
				diamondPlus = 10000;
				break;
			}
			rechargeEvent.addRecharge(diamondPlus);
			autoRunning = false;
			return;
		}
		// False branch: no reward is granted, and each pending action is undone or told of the
		// failure instead of being completed.
		logPayEvent(type, autoRecharge);
		switch (pendingAction) {
		case 1:
			GameManager.getGameState().clearPending();
			break;
		case 2:
			GameManager.getGameState().clearPending();
			needActionRefresh = false;
			break;
		case 3:
			GameManager.getGameState().getLevelHelper().upgradeOrSelect(false);
			needActionRefresh = false;
			break;
		case 5:
			GameManager.getGameState().getLevelHelper().buyMaxOrSelect(false);
			needActionRefresh = false;
			break;
		case 6:
			GameManager.getGameState();
			needActionRefresh = false;
			break;
		case 7:
			LuckyDrawDialog.getInstance();
			LuckyDrawDialog.doNothing(5);
			needActionRefresh = false;
			break;
		case 8:
			LuckyDrawDialog.getInstance();
			LuckyDrawDialog.doNothing(1);
			needActionRefresh = false;
			break;
		case 9:
			if (ReliveDialog.getInstance().isRunning()) {
				ReliveDialog.getInstance();
				ReliveDialog.setBlocked(false);
				needActionRefresh = false;
				break;
			}
			needActionRefresh = false;
			break;
		case 10:
			if (ReliveDialog.getInstance().isRunning()) {
				ReliveDialog.getInstance();
				ReliveDialog.setBlocked(true);
				needActionRefresh = false;
				break;
			}
			needActionRefresh = false;
			break;
		case 11:
			GameManager.getGameState();
			needActionRefresh = false;
			break;
		case 12:
			GameManager.getGameState();
			break;
		case 13:
			if (PowerEnoughDialog.getInstance().isRunning()) {
				PowerEnoughDialog.getInstance();
				PowerEnoughDialog.reset();
				break;
			}
			break;

		case 14:
			SceneManager.getInstance().getCurrentScene().onEvent(13, Boolean.valueOf(false));
			break;
		case 15:
			LotteryScreen lotteryScreen2 = (LotteryScreen) SceneManager.getInstance().getCurrentScene();
			if (lotteryScreen2 != null) {
				lotteryScreen2.setBusy(false);
				break;
			}
			break;
		case 17:
			DabaManager.getInstance().logBuyBulletEvent();
			break;
		case 18:
			DailyQuestManager.getInstance().clearSelection(18);
			break;
		case 19:
			PurchaseHandler.getInstance();
			PurchaseHandler.onFailure();
			break;
		}
		// Reset here too, so a later outcome cannot replay this action.
		pendingAction = -1;
		if (((GameConfig.selectedMode == 2) || (GameConfig.selectedMode == 6))
				&& SceneManager.getInstance().getLayerCount() == 0 && needActionRefresh) {
			GameManager.getInstance().hideWaitDialog();
		}
		// Ends the auto-purchase flow, so later logs skip the Event_AutoPay events.
		autoRunning = false;
	}

	/**
	 * Starts a purchase in auto mode: type 5 for waits over 15000 ms, otherwise type 2.
	 */
	public static void showDelayedRecharge(long delayMs, int action) {
		autoRunning = true;
		int type = delayMs > 15000 ? 5 : 2;
		// Without showBlood the prompt is skipped and the payment starts at once, reporting the
		// insufficient-ticket text.
		if (!GameConfig.showBlood) {
			requestRecharge(type, action);
			GameManager.getInstance();
			GameManager.reportEvent(GameConfig.ticketInsufficientText);
			return;
		}
		AutoRechargeTip tip = new AutoRechargeTip(type, action);
		tip.setAlignment(0, 1);
		tip.setTextWidth(tip.getTextWidth() + 20.0f);
		// For a 20000 ms wait the prompt is filled with 30, 300000 and 30000, the price, bonus and
		// extra for type 5.
		tip.setPrompt(String.format(GameConfig.autoRechargeFormat, Integer.valueOf((int) getPrice(type)),
				Integer.valueOf(getBonusAmount(type)), Integer.valueOf(getExtraAmount(type))));
		tip.show();
	}

	/**
	 * Types 0, 6 and 7, and every type when showBlood is off, pay straight away; the rest show a
	 * confirm tip first and return false.
	 */
	public static boolean checkRechargeTip(int type, int action) {
		switch (type) {
		case 0:
		case 6:
		case 7:
			return requestRecharge(type, action);
		default:
			if (!GameConfig.showBlood) {
				return requestRecharge(type, action);
			}
			AutoRechargeTip tip = new AutoRechargeTip(type, action);
			// Type 1 shows only its bonus; types that have an extra amount show both, joined by a
			// full-width comma.
			String text = "";
			switch (type) {
			case 1:
				text = "" + getBonusAmount(type) + GameConfig.ticketLabel;
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 11:
			case 12:
				text = "" + getBonusAmount(type) + GameConfig.ticketLabel + "，" + GameConfig.extraGiftLabel + getExtraAmount(type)
						+ GameConfig.ticketLabel;
				break;
			case 6:
				text = GameConfig.vipMonthCardName;
				break;
			case 7:
				text = GameConfig.richGiftPackName;
				break;
			case 8:
				text = GameConfig.reviveGiftName;
				break;
			case 9:
				text = GameManager.isModeOne() ? GameConfig.flipRewardName : GameConfig.victoryRewardName;
				break;
			case 10:
				text = GameConfig.superItemGiftName;
				break;
			}
			// The tip is widened by 90 and moved left by 60 so the longer confirm text fits.
			tip.setPrompt(
					String.format(GameConfig.buyConfirmFormat, new Object[] { Integer.valueOf((int) getPrice(type)), text }));
			tip.setFontSize(18);
			tip.setTextWidth(tip.getTextWidth() + 90.0f);
			tip.setPosition(tip.getPosition().x - 60.0f, tip.getPosition().y);
			tip.show();
			return false;
		}
	}

	/**
	 * Extra reward added on top of the base bonus; only types 2 to 5, 11 and 12 give a nonzero
	 * amount.
	 */
	private static int getExtraAmount(int type) {
		switch (type) {
		case 0:
			return GameManager.isModeThree() ? 0 : 0;
		case 1:
			return 0;
		case 2:
			return 1000;
		case 3:
			return 2000;
		case 4:
			return 20000;
		case 5:
			return 30000;
		case 6:
			return 0;
		case 7:
			return 0;
		case 8:
			return 0;
		case 9:
			return 0;
		case 10:
			return 0;
		case 11:
			return 100000;
		case 12:
			return 200000;
		default:
			return 0;
		}
	}

	/**
	 * Reports Event_Pay for every outcome; when autoRunning is set it also reports Event_AutoPay,
	 * plus Event_Buy if the payment was not auto.
	 */
	private static void logPayEvent(int type, boolean isAuto) {
		int bonus;
		String actionName;
		String priceRate;
		String label;
		// bonus here equals the amount requestRecharge paid for the type, and only the ticket
		// packs add buildPayExtra as the extra field.
		switch (type) {
		case 0:
			if (GameManager.isModeThree()) {
				bonus = 100;
				actionName = "Pay_th_01";
				priceRate = "";
				label = "";
			} else {
				bonus = 10;
				actionName = "Pay_th_01";
				priceRate = "";
				label = "";
			}
			break;
		case 1:
			bonus = 200;
			actionName = "Pay_rmb_2";
			priceRate = buildPayExtra();
			label = "";
			break;
		case 2:
			bonus = 600;
			actionName = "Pay_rmb_6";
			priceRate = buildPayExtra();
			label = "";
			break;
		case 3:
			bonus = 1000;
			actionName = "Pay_rmb_10";
			priceRate = buildPayExtra();
			label = "";
			break;
		case 4:
			bonus = 2000;
			actionName = "Pay_rmb_20";
			priceRate = buildPayExtra();
			label = "";
			break;
		case 5:
			bonus = 3000;
			actionName = "Pay_rmb_30";
			priceRate = buildPayExtra();
			label = "";
			break;
		case 6:
			bonus = 2000;
			actionName = "Pay_vip";
			priceRate = "";
			label = "";
			break;
		case 7:
			bonus = 3000;
			actionName = "Pay_Tuhao_30";
			priceRate = "";
			label = "";
			break;
		case 8:
			bonus = 2000;
			actionName = "Pay_Relive_20";
			priceRate = "";
			label = "";
			break;
		case 9:
			bonus = 3000;
			actionName = "Pay_Lottery_30";
			priceRate = "";
			label = "";
			break;
		case 10:
			bonus = 3000;
			actionName = "Pay_SuperItem_30";
			priceRate = "";
			label = "";
			break;
		case 11:
			bonus = 5000;
			actionName = "Pay_rmb_50";
			priceRate = buildPayExtra();
			label = "";
			break;
		case 12:
			bonus = 10000;
			actionName = "Pay_rmb_100";
			priceRate = buildPayExtra();
			label = "";
			break;
		default:
			bonus = 0;
			actionName = "" + type;
			priceRate = "";
			label = "";
			break;
		}
		// The flag is reported inverted: auto gives "0", otherwise "1".
		String str = isAuto ? "0" : "1";
		AnalyticsTracker.reportEvent("Event_Pay", actionName, bonus + label, str, priceRate);
		// autoRunning is still set here because applyRecharge clears it only after this call
		// returns.
		if (autoRunning) {
			String eventName;
			String eventName2;
			switch (pendingAction) {
			case 1:
				eventName = "Auto_Item";
				eventName2 = "Buy_Item";
				priceRate = GameManager.getGameState().getPendingIndex() + "|" + GameConfig.selectedMode;
				break;
			case 2:
				eventName = "Auto_Gun";
				eventName2 = "Buy_Gun";
				priceRate = GameManager.getGameState().getPendingIndex() + "|" + GameConfig.selectedMode;
				break;
			case 3:
				eventName = "Auto_GunUp";
				eventName2 = "Buy_GunUp";
				int level = GameManager.getGameState().getLevelHelper().getSelectedGun();
				String levelPrefix = level + "|";
				GameManager.getGameState().getLevelHelper();
				// The first column of spawnRules for the selected gun is clamped to 0 when
				// negative, so the extra field reads like "3|0".
				priceRate = levelPrefix + (GameConfig.spawnRules[level][0] >= 0 ? GameConfig.spawnRules[level][0] : 0);
				break;
			case 4:
				eventName = "Auto_HonorUp";
				eventName2 = "Buy_HonorUp";
				priceRate = "" + PvpHonorManager.getInstance().getHonorLevel();
				break;
			case 5:
				eventName = "Auto_GunUpMax";
				eventName2 = "Buy_GunUpMax";
				int levelMax = GameManager.getGameState().getLevelHelper().getSelectedGun();
				String levelMaxPrefix = levelMax + "|";
				GameManager.getGameState().getLevelHelper();
				priceRate = levelMaxPrefix + (GameConfig.spawnRules[levelMax][0] >= 0 ? GameConfig.spawnRules[levelMax][0] : 0);
				break;
			case 7:
				// Keeps the extra info already chosen for the pay event
				eventName = "Auto_Lucky5";
				eventName2 = "Buy_Lucky5";
				break;
			case 8:
				eventName = "Auto_Lucky1";
				eventName2 = "Buy_Lucky1";
				break;
			case 9:
				eventName = "Auto_Relive";
				eventName2 = "Buy_Relive";
				priceRate = ((int) GameManager.getGameState().getMapIndex()) + "|" + GameManager.getGameState().getStageIndex();
				break;
			case 13:
				eventName = "Auto_Gun_FNE";
				eventName2 = "Buy_Gun_FNE";
				priceRate = "" + GameManager.getGameState().getCurrentGun();
				break;
			case 14:
				eventName = "Auto_Gun_Lose";
				eventName2 = "Buy_Gun_Lose";
				priceRate = "" + GameManager.getGameState().getCurrentGun();
				break;
			// Actions with no named event report the raw code and an empty extra field.
			default:
				eventName = "" + pendingAction;
				eventName2 = "" + pendingAction;
				priceRate = "";
				break;
			}
			AnalyticsTracker.reportEvent("Event_AutoPay", eventName, bonus + label, str, priceRate);
			// Event_Buy is sent only when the auto flag is false.
			if (!isAuto) {
				AnalyticsTracker.reportEvent("Event_Buy", eventName2, bonus + label, str, priceRate);
			}
		}
	}

	/**
	 * Starts a payment unless another request passed less than 2000 ms ago.
	 */
	public static boolean requestRecharge(int type, int action) {
		long now = System.currentTimeMillis();
		// Ignore requests made within 2 seconds of the previous one
		if (now - lastRequestTime < 2000) {
			return false;
		}
		// The timestamp updates only for accepted requests, so taps that were ignored do not
		// extend the window.
		lastRequestTime = now;
		payPending = true;
		// The action is stored before paying, so applyRecharge can dispatch it whatever the
		// outcome.
		pendingAction = action;
		switch (type) {
		case 0:
			// Type 0 pays 100 when the operator type is 3, otherwise 10.
			if (3 == GameManager.getSimOperatorType()) {
				PayManager.instance.pay("Recharge_01", 100, -1);
				break;
			}
			PayManager.instance.pay("Recharge_01", 10, -1);
			break;
		case 1:
			PayManager.instance.pay("Recharge_2", 200, -1);
			break;
		case 2:
			PayManager.instance.pay("Recharge_6", 600, -1);
			break;
		case 3:
			PayManager.instance.pay("Recharge_10", 1000, -1);
			break;
		case 4:
			PayManager.instance.pay("Recharge_20", 2000, -1);
			break;
		case 5:
			PayManager.instance.pay("Recharge_30", 3000, -1);
			break;
		case 6:
			PayManager.instance.pay("Recharge_vip", 2000, -1);
			break;
		case 7:
			PayManager.instance.pay("Recharge_Tuhao", 3000, -1);
			break;
		case 8:
			PayManager.instance.pay("Recharge_Relive", 800000, -1);
			break;
		case 9:
			PayManager.instance.pay("Recharge_Lottery", 3000, -1);
			break;
		case 10:
			PayManager.instance.pay("Recharge_SuperItem", 3000, -1);
			break;
		case 11:
			// Types 11 and 12 go through payCard rather than pay.
			PayManager.instance.payCard("Recharge_50", 5000, -1);
			break;
		case 12:
			PayManager.instance.payCard("Recharge_100", 10000, -1);
			break;
		default:
			// For an unknown type no payment starts and no wait dialog is shown, though
			// pendingAction still holds the action.
			payPending = false;
			break;
		}
		if (payPending) {
			GameManager.getInstance().showWaitDialog();
		}
		// Returns false on every path, so callers cannot tell from the result whether a payment
		// started.
		return false;
	}

	/**
	 * Price shown in prompts; for types 1 to 7 and 9 to 12, requestRecharge pays 100 times this
	 * value, for example 6.0 and 600.
	 */
	private static float getPrice(int type) {
		switch (type) {
		case 0:
			return GameManager.isModeThree() ? 1.0f : 0.1f;
		case 1:
			return 2.0f;
		case 2:
			return 6.0f;
		case 3:
			return 10.0f;
		case 4:
			return 20.0f;
		case 5:
			return 30.0f;
		case 6:
			return 20.0f;
		case 7:
			return 30.0f;
		case 8:
			return 30.0f;
		case 9:
			return 30.0f;
		case 10:
			return 30.0f;
		case 11:
			return 50.0f;
		case 12:
			return 100.0f;
		default:
			return 0.0f;
		}
	}
}
