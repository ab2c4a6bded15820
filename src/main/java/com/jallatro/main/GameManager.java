/*
 * Holds the game's single shared set of components and the static helpers the rest of the game
 * calls into. initComponents builds the sound, scene, network, progress, stats and battle objects.
 * The static getters hand these out and create the bare instance on demand, but the components
 * stay null until initComponents has run. handleLogin resets stats, quests and Prefs counters, and
 * applyGameActivities copies game activities read through CsManager into GameConfig flags, the
 * recharge event and the event manager. The remaining helpers wrap MainActivity for toasts,
 * dialogs, network checks, SIM operator detection and intents.
 */
package com.jallatro.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nortetra.CsManager;
import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.util.PubUtil;
import com.jallatro.ai.PlayerUnit;
import com.jallatro.ai.UnitData;
import com.jallatro.ai.UnitType;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.atlas.TextureCache;
import com.jallatro.audio.MusicManager;
import com.jallatro.audio.SoundLoader;
import com.jallatro.battle.BattleController;
import com.jallatro.gameplay.BattleStats;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.gameplay.KillCounter;
import com.jallatro.gameplay.StatsTracker;
import com.jallatro.network.NetworkManager;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.riskSnipe2.MainActivity;
import com.jallatro.riskSnipe2.R;
import com.jallatro.riskSnipe2.ResourceLoader;
import com.jallatro.scene2.SceneManager;
import com.jallatro.ui.dialog.LoginDialog;
import com.jallatro.ui.dialog.TipDialog;
import com.jallatro.event.ui.EventManager;
import com.jallatro.event.ui.RechargeEvent;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.scene2.state.SceneState;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Only one instance is used, built lazily by the static accessors; the constructor does nothing,
 * so every component field below starts null.
 */
public final class GameManager {
	private static GameManager instance = null;
	/**
	 * Static so dismissProgress can reach it without an instance; dismissProgress dismisses and
	 * clears it whenever it is non-null.
	 */
	private static LoginDialog loginDialog = null;
	public MusicManager musicManager = null;
	public SoundLoader soundLoader = null;
	public EmptyHolder prefs = null;
	public BattleStats gameData = null;
	public GameProgress gameState = null;
	public BattleController battleController = null;
	public SceneManager sceneManager = null;
	public NetworkManager networkManager = null;
	public TextureCache payManager = null;
	public GameController textureCache = null;
	/**
	 * Non-null exactly while the dialog opened by showWaitDialog is up, which keeps a second
	 * dialog from being stacked on it.
	 */
	private Dialog waitDialog = null;

	private GameManager() {
	}

	/**
	 * Returns the kill counter for a unit type and number n from gameData's map. It creates the
	 * manager if needed but not its components, so gameData must already exist through
	 * initComponents or this throws NullPointerException.
	 */
	public static final KillCounter getKillCounter(final UnitType type, final int n) {
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		final BattleStats stats = GameManager.instance.gameData;
		final Long key = UnitData.makeKey(type, n);
		// One counter per unit type and level, created on first use
		if (!stats.killCounters.containsKey(key)) {
			stats.killCounters.put(key, new KillCounter());
		}
		return (KillCounter) stats.killCounters.get(key);
	}

	/**
	 * Creates the sole instance on first call; its component fields stay null until initComponents
	 * is called on it.
	 */
	public static GameManager getInstance() {
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		return GameManager.instance;
	}

	/**
	 * Posts an empty message carrying only the what code to MainActivity's handler, so the
	 * handling runs on that handler's thread.
	 */
	public static void sendHandlerMessage(final int what) {
		MainActivity.handler.sendEmptyMessage(what);
	}

	/**
	 * Shows s in a new TipDialog.
	 */
	public static void reportEvent(final String s) {
		new TipDialog().showText(s);
	}

	/**
	 * Toasts must be shown from the UI thread, so the text is wrapped in a ToastRunnable and
	 * posted there; null text shows nothing.
	 */
	public static void showToast(final String s, final int n) {
		if (s != null) {
			MainActivity.instance.runOnUiThread(new ToastRunnable(s, 0));
		}
	}

	/**
	 * Resets per-day state at login: progress and stats counters are zeroed and reported, daily
	 * quests, scene state, day tasks and PvP buy counts are reset, and several Prefs values are
	 * rewritten. The flag decides how the counter in "203" and the bits in "204" move on: true
	 * advances the counter, false restarts it at 1 with no bits.
	 */
	public static void handleLogin(final boolean lastRecordTime) {
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		GameManager.instance.gameState.resetDaily();
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		final StatsTracker stats = GameManager.instance.gameState.getStats();
		// Every PvP, mission and PvE tally is zeroed before resetRound and reportStats, so the
		// report carries the cleared values.
		stats.pvpMedkitBonus = 0;
		stats.pvpRpgBonus = 0;
		stats.pvpArmorBonus = 0;
		stats.pvpSwordBonus = 0;
		stats.missionCrates = 0;
		stats.missionRpgBonus = 0;
		stats.missionArmorBonus = 0;
		stats.missionSwordBonus = 0;
		stats.killCount = 0;
		stats.bombCount = 0;
		stats.pveKills = 0;
		stats.pveBombs = 0;
		stats.pveSilentKills = 0;
		stats.pveComboKills = 0;
		stats.pveComboBombs = 0;
		stats.pvpDefeats = 0;
		stats.pvpWins = 0;
		stats.pvpKills = 0;
		stats.pvpHeadshots = 0;
		stats.pvpHonor = 0;
		stats.weaponUpgrades = 0;
		stats.resetRound();
		stats.reportStats();
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		Prefs.putInt("311", 0);
		DailyQuestManager.getInstance().resetDaily();
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		Prefs.putBoolean("53", true);
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		Prefs.putBoolean("353", false);
		SceneState.clear();
		SceneState.reset();
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		// The default of -1 makes the first stored count 0, so a first login reports "0" in the
		// Event_Login event below and the next reports "1".
		final int n = Prefs.getInt("200", -1) + 1;
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		Prefs.putInt("200", n);
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		Prefs.putBoolean("205", false);
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		Prefs.putBoolean("310", true);
		AnalyticsTracker.reportEvent("Event_Login", "", "", "0", "" + n);
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		Prefs.putBoolean("260", true);
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		GameManager.instance.gameState.resetDayTasks();
		PvpHonorManager.getInstance().resetBuyCounts();
		if (lastRecordTime) {
			if (GameManager.instance == null) {
				GameManager.instance = new GameManager();
			}
			// The counter runs 1 through 7; the eighth step wraps it to 0 and clears every bit in
			// "204".
			final int n2 = Prefs.getInt("203", 0) + 1;
			if (n2 == 8) {
				if (GameManager.instance == null) {
					GameManager.instance = new GameManager();
				}
				Prefs.putInt("203", 0);
				if (GameManager.instance == null) {
					GameManager.instance = new GameManager();
				}
				Prefs.putInt("204", 0);
			} else {
				if (GameManager.instance == null) {
					GameManager.instance = new GameManager();
				}
				Prefs.putInt("203", n2);
				if (GameManager.instance == null) {
					GameManager.instance = new GameManager();
				}
				int putInt = Prefs.getInt("204", 0);
				// Reaching 2, 5 or 7 ORs in 0x1, 0x2 or 0x4 and keeps earlier bits; e.g. a stored
				// 4 with bits 0x1 becomes 5 with bits 0x3.
				if (n2 == 2) {
					putInt |= 0x1;
				} else if (n2 == 5) {
					putInt |= 0x2;
				} else if (n2 == 7) {
					putInt |= 0x4;
				}
				if (GameManager.instance == null) {
					GameManager.instance = new GameManager();
				}
				Prefs.putInt("204", putInt);
			}
		} else {
			if (GameManager.instance == null) {
				GameManager.instance = new GameManager();
			}
			// Without the flag the cycle restarts at 1 with no bits set.
			Prefs.putInt("203", 1);
			if (GameManager.instance == null) {
				GameManager.instance = new GameManager();
			}
			Prefs.putInt("204", 0);
		}
	}

	/**
	 * SceneRenderer reads this controller each frame for its failed and finished states.
	 */
	public static BattleController getPlayerState() {
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		return GameManager.instance.battleController;
	}

	public static InputStream openAsset(final String s) {
		return ResourceLoader.openAsset(s);
	}

	/**
	 * Writes s at error level under the tag "KK"; null is skipped.
	 */
	public static void logDebug(final String s) {
		if (s != null && s != null) {
			Log.e("KK", s);
		}
	}

	/**
	 * Returns false and shows a confirm dialog that offers the Wi-Fi settings when PubUtil finds
	 * no connection; with a connection nothing is shown.
	 */
	public static boolean checkInternet() {
		boolean b = true;
		if (!PubUtil.IsHaveInternet(MainActivity.masterInstance)) {
			b = false;
			new WifiSettingsTask().show(GameConfig.requiresNetworkText, 2);
		}
		return b;
	}

	public static boolean isNetworkAvailable() {
		return PubUtil.IsHaveInternet(MainActivity.masterInstance);
	}

	public static String getVersionName() {
		final String versionName = PubUtil.getVersionName(MainActivity.getInstance(), MainActivity.getInstance().getPackageName());
		// A null version name from PubUtil becomes "" rather than null.
		if (versionName == null) {
			return "";
		}
		return versionName;
	}

	/**
	 * Read the imsi code already stored on MainActivity instead of querying the SIM.
	 */
	public static boolean isModeThree() {
		return MainActivity.instance.imsi == 3;
	}

	public static boolean isModeOne() {
		return MainActivity.instance.imsi == 1;
	}

	/**
	 * Picks one of three store web pages from PubUtils.getIMSI: 1 and 2 each have their own page,
	 * and any other value gets the third.
	 */
	public static void openOperatorWebsite() {
		Intent intent;
		if (PubUtils.getIMSI(MainActivity.getInstance()) == 1) {
			intent = new Intent("android.intent.action.VIEW", Uri.parse("http://mm.10086.cn"));
		} else if (PubUtils.getIMSI(MainActivity.getInstance()) == 2) {
			intent = new Intent("android.intent.action.VIEW", Uri.parse("http://mstore.wo.com.cn"));
		} else {
			intent = new Intent("android.intent.action.VIEW", Uri.parse("http://wapgame.189.cn"));
		}
		MainActivity.getInstance().startActivity(intent);
	}

	/**
	 * Parses the app id string that PubUtils reads from MainActivity into an int.
	 */
	public static final int getAppId() {
		return PubUtil.parseInt(PubUtils.getAppID(MainActivity.instance));
	}

	/**
	 * Returns the hero of the current battle stage; unlike the other getters this one does not
	 * create the instance, so the manager and a loaded stage must already exist.
	 */
	public static final PlayerUnit getNetConfig() {
		return GameManager.instance.battleController.stage.hero;
	}

	public static final GameProgress getGameState() {
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		return GameManager.instance.gameState;
	}

	public static final BattleStats getGameData() {
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		return GameManager.instance.gameData;
	}

	public static void updateDownload() {
		MainActivity.getInstance().updateGame.updateDownLoad(MainActivity.getInstance().upgradeVersion, MainActivity.getInstance().upgradeUrl, MainActivity.instance.context.getString(com.jallatro.riskSnipe2.R.string.app_name));
	}

	/**
	 * Maps the SIM operator code to 1, 2 or 3, or to 0 when it is null or unknown. Codes in the
	 * first group match anywhere in the string; the other two must match exactly.
	 * applyGameActivities uses the result to pick a per-operator config string.
	 */
	public static int getSimOperatorType() {
		final String simOperator = ((TelephonyManager) MainActivity.instance.context.getSystemService("phone")).getSimOperator();
		if (simOperator != null) {
			if (simOperator.indexOf("46000") >= 0 || simOperator.indexOf("46002") >= 0 || simOperator.indexOf("46007") >= 0) {
				return 1;
			}
			if (simOperator.equals("46001")) {
				return 2;
			}
			if (simOperator.equals("46003")) {
				return 3;
			}
		}
		return 0;
	}

	public static MainActivity getMainActivity() {
		return MainActivity.instance;
	}

	// Pref "42" holds six server switches, one bit each; a clear bit turns the flag on
	public static void loadFlagBits() {
		if (GameManager.instance == null) {
			GameManager.instance = new GameManager();
		}
		// Bits are read from the lowest up: bit 0 showHud, 1 showMinimap, 2 dropsEnabled, 3
		// showTips, 4 showKillFeed, 5 lotteryScreenEnabled. E.g. 5 (binary 101) turns showHud and
		// dropsEnabled off and the other four on.
		int n = Prefs.getInt("42", 0);
		if (n % 2 == 0) {
			GameConfig.showHud = true;
		} else {
			GameConfig.showHud = false;
		}
		final int n2 = n >> 1;
		if (n2 % 2 == 0) {
			GameConfig.showMinimap = true;
		} else {
			GameConfig.showMinimap = false;
		}
		n = n2 >> 1;
		if (n % 2 == 0) {
			GameConfig.dropsEnabled = true;
		} else {
			GameConfig.dropsEnabled = false;
		}
		final int n3 = n >> 1;
		if (n3 % 2 == 0) {
			GameConfig.showTips = true;
		} else {
			GameConfig.showTips = false;
		}
		n = n3 >> 1;
		if (n % 2 == 0) {
			GameConfig.showKillFeed = true;
		} else {
			GameConfig.showKillFeed = false;
		}
		if ((n >> 1) % 2 == 0) {
			GameConfig.lotteryScreenEnabled = true;
		} else {
			GameConfig.lotteryScreenEnabled = false;
		}
	}

	/**
	 * Copies game activities from CsManager into game settings; most act just by being present,
	 * and 35, 37, 48, 49, 50 and 59 also carry data. An absent activity leaves its setting as it
	 * was, except that vibration is turned on and the recharge event and daily quests are turned
	 * off.
	 */
	public static void applyGameActivities() {
		final GameActivity gameActivity = CsManager.getInstance(MainActivity.instance.context).getGameActivity(35);
		if (gameActivity != null) {
			String s = "";
			// The string comes from G1, G2 or G3 by SIM operator type; type 0 leaves it empty, so
			// the flags stay unchanged.
			if (getSimOperatorType() == 1) {
				s = gameActivity.getG1();
			} else if (getSimOperatorType() == 2) {
				s = gameActivity.getG2();
			} else if (getSimOperatorType() == 3) {
				s = gameActivity.getG3();
			}
			if (s.length() > 3) {
				if (GameManager.instance == null) {
					GameManager.instance = new GameManager();
				}
				int n = 0;
				// Each nonzero "/"-separated part i sets bit i, which loadFlagBits reads as that
				// flag off; e.g. "0/1/0/0/0/0" gives 2 and hides the minimap. With fewer than six
				// parts n stays 0 and all six flags turn on, and a non-numeric part throws
				// NumberFormatException out of this method.
				final String[] split = s.split("/");
				if (split.length >= 6) {
					final String[] array = split;
					for (int length = array.length, i = 0; i < length; ++i) {
						if (Integer.valueOf(array[i]) != 0) {
							n += 1 << i;
						}
					}
				}
				if (GameManager.instance == null) {
					GameManager.instance = new GameManager();
				}
				// The bits are stored first and then applied, so later loadFlagBits calls see the
				// same bits.
				Prefs.putInt("42", n);
				loadFlagBits();
			}
		}
		if (CsManager.getInstance(MainActivity.instance.context).getGameActivity(38) != null) {
			GameConfig.invincible = false;
		}
		if (CsManager.getInstance(MainActivity.instance.context).getGameActivity(39) != null) {
			GameConfig.sniperScopeOpen = true;
		}
		final GameActivity gameActivity2 = CsManager.getInstance(MainActivity.instance.context).getGameActivity(37);
		if (gameActivity2 != null) {
			// G1 lists operator types separated by "/"; blood shows only when the current SIM type
			// is among them.
			final String[] split2 = gameActivity2.getG1().split("/");
			boolean bShowBlood = false;
			final String[] array2 = split2;
			for (int length2 = array2.length, j = 0; j < length2; ++j) {
				if (Integer.valueOf(array2[j]) == getSimOperatorType()) {
					bShowBlood = true;
				}
			}
			GameConfig.showBlood = bShowBlood;
		}
		if (CsManager.getInstance(MainActivity.instance.context).getGameActivity(44) != null) {
			GameConfig.vibrateOnHit = false;
		} else {
			GameConfig.vibrateOnHit = true;
		}
		final GameActivity gameActivity3 = CsManager.getInstance(MainActivity.instance).getGameActivity(50);
		if (gameActivity3 != null) {
			RechargeEvent.getInstance().setEnabled(true);
			RechargeEvent.getInstance().loadTiers(gameActivity3.getG2(), true);
			final String g3 = gameActivity3.getG3();
			if (g3 != null) {
				// G3 holds the start and end times joined by "#"; any split other than exactly two
				// parts leaves the period unset.
				final String[] split3 = g3.split("#");
				if (split3.length == 2) {
					final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX");
					try {
						// The times carry no zone, so +08:00 is appended for the XXX (+hh:mm) zone;
						// a parse failure leaves the period unset.
						split3[0] = split3[0] + "+08:00";
						split3[1] = split3[1] + "+08:00";
						final Date parse = simpleDateFormat.parse(split3[0]);
						final Date parse2 = simpleDateFormat.parse(split3[1]);
						RechargeEvent.getInstance().setPeriod(parse, parse2);
					}
					catch (ParseException ex) {}
				}
			}
			RechargeEvent.getInstance();
			// Whether or not a period was parsed, the activity id is saved and the pay ranking is
			// requested.
			RechargeEvent.saveSubmitAmount(gameActivity3.getId());
			CsManager.getInstance(MainActivity.instance).csPayRankNew();
		} else {
			RechargeEvent.getInstance().setEnabled(false);
		}
		final GameActivity gameActivity4 = CsManager.getInstance(MainActivity.instance.context).getGameActivity(48);
		if (gameActivity4 != null) {
			GameConfig.dailyQuestEnabled = true;
			DailyQuestManager.getInstance().syncConfig(gameActivity4);
		} else {
			GameConfig.dailyQuestEnabled = false;
		}
		final GameActivity gameActivity5 = CsManager.getInstance(MainActivity.instance.context).getGameActivity(49);
		if (gameActivity5 != null) {
			final String g4 = gameActivity5.getG1();
			if (g4 != null) {
				// The bar is escaped because split takes a regex, in which a bare "|" matches the
				// empty string; each part is one event config.
				final String[] split4 = g4.split("\\|");
				final String[] array3 = split4;
				for (int length3 = array3.length, k = 0; k < length3; ++k) {
					EventManager.getInstance().parseEventConfig(split4[k]);
				}
			}
		}
		final GameActivity gameActivity6 = CsManager.getInstance(MainActivity.instance.context).getGameActivity(59);
		if (gameActivity6 != null) {
			// Activity 59 passes its content to EventManager and sets its awarded flag.
			EventManager.getInstance().weixinText = gameActivity6.getContent();
			EventManager.getInstance().weixinAwarded = true;
		}
	}

	public static void openWifiSettings() {
		MainActivity.instance.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
	}

	/**
	 * Acts only while a login dialog is open: it dismisses the dialog, clears the reference so a
	 * second call does nothing, and then switches to scene 1.
	 */
	public static void dismissProgress() {
		if (GameManager.loginDialog != null) {
			GameManager.loginDialog.dismiss();
			GameManager.loginDialog = null;
			if (GameManager.instance == null) {
				GameManager.instance = new GameManager();
			}
			GameManager.instance.sceneManager.changeScene(1);
		}
	}

	/**
	 * Builds every component and must run before the getters return anything non-null.
	 * MainActivity.instance.context must be an Activity, because the sound and music managers
	 * receive it cast to one.
	 */
	public final void initComponents() {
		this.networkManager = new NetworkManager();
		this.prefs = new EmptyHolder();
		this.soundLoader = new SoundLoader((Activity) MainActivity.instance.context);
		this.payManager = new TextureCache();
		this.sceneManager = new SceneManager();
		this.musicManager = new MusicManager((Activity) MainActivity.instance.context);
		this.textureCache = new GameController();
		this.gameState = new GameProgress();
		this.gameData = new BattleStats();
		this.battleController = new BattleController();
	}

	/**
	 * Opens at most one non-cancelable wait dialog, so the back key cannot close it; a call while
	 * one is showing does nothing.
	 */
	public final void showWaitDialog() {
		if (this.waitDialog == null) {
			(this.waitDialog = new Dialog(MainActivity.instance.context, com.jallatro.riskSnipe2.R.style.CustomProgressDialog)).setContentView(com.jallatro.riskSnipe2.R.layout.res_wait);
			this.waitDialog.show();
			this.waitDialog.setCancelable(false);
		}
	}

	/**
	 * Dismisses the dialog and forgets it, so the next showWaitDialog builds a new one; a call
	 * with none open is ignored.
	 */
	public final void hideWaitDialog() {
		if (this.waitDialog != null) {
			this.waitDialog.dismiss();
			this.waitDialog = null;
		}
	}
}
