/*
 * Hosts the game in one full-screen OpenGL view. onCreate builds shared state in a set order: it
 * publishes the activity, creates the jPCT World, sets up resources, text, audio and sensors,
 * derives screen scale values into GameConfig, and loads saved settings and managers. It then
 * attaches the GameView with its config chooser and SceneRenderer, and last starts payment,
 * analytics, the upgrade listener and the memory check. Lifecycle callbacks pause and resume the
 * view, sensor, music and payment SDK together. Key and touch input goes to the view or to the
 * scene layers.
 */
package com.jallatro.riskSnipe2;

import app.scene.SceneManager;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.touch.TouchDispatcher;

import com.nortetra.CsManager;
import com.nortetra.util.PubUtil;
import com.threed.jpct.Logger;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.facade.PayManager;
import com.jallatro.facade.PaymentSdk;
import com.jallatro.main.GameManager;
import com.jallatro.main.GameView;
import com.jallatro.main.SceneRenderer;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.resource.mission.MissionProgress;
import com.jallatro.text.FontSetup;
import com.jallatro.text.TextTextures;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.daba.DabaManager;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.dialog.PauseScreen;
import com.jallatro.endless.EndlessData;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.ui.stage.BattleScene;

import java.lang.reflect.Field;

public class MainActivity extends Activity {
	public Context context;

	private SceneRenderer renderer = null;
	public GameView glView;

	/**
	 * The last focus state seen by onWindowFocusChanged, so that the UI flags are reapplied only
	 * when focus changes.
	 */
	private boolean windowFocused = false;

	private SensorManager sensorManager;
	private Sensor sensor;

	/**
	 * When this is non-null at onCreate, every declared field of that activity is copied into the
	 * new one by reflection; onDestroy clears it.
	 */
	public static MainActivity masterInstance = null;
	public static MainActivity instance = null;

	public int imsi = 0;

	public static World world = null;

	/**
	 * Created when the class initializes; the no-argument Handler constructor binds it to that
	 * thread's Looper.
	 */
	public static Handler handler = new MessageHandler();

	public UpdateGame updateGame = null;

	// 代表升级信息
	public boolean upgradeRequired = false;
	/**
	 * UpgradeListener fills these fields when the update check reports; until then they stay null.
	 */
	public String upgradeVersion = null;
	public String upgradeUrl = null;
	public String upgradeMd5 = null;
	public String upgradeContent = null;
	public String exitMessage = null;

	public static MainActivity getInstance() {
		return instance;
	}

	public final Context getContext() {
		return this.context;
	}

	/**
	 * onPause sets this flag and onResume clears it, so the network refresh in onResume runs only
	 * when returning from a pause, not on first start.
	 */
	private boolean wasPaused = false;

	/**
	 * Static, so the width-based sensitivity scaling in onCreate runs once per process even when
	 * the activity is recreated.
	 */
	private static boolean aimSensitivityScaled = false;

	@Override
	public void finish() {
		super.finish();

		// The logout event is posted after the finish request; onPause posts the same event.
		AnalyticsTracker.reportLogout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fields are copied before super.onCreate runs, and any reflection failure aborts creation
		// with a RuntimeException.
		if (masterInstance != null) {
			MainActivity source = masterInstance;

			try {
				Logger.log("Copying data from master Activity!");
				Field[] fs = source.getClass().getDeclaredFields();
				for (Field f : fs) {
					f.setAccessible(true);
					f.set(this, f.get(source));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		super.onCreate(savedInstanceState);

		this.context = this;
		// instance must be set before getAppID(instance) below and before anything else looks up
		// the current activity.
		instance = this;
		world = new World();

		GameManager.getInstance().initComponents();
		// ResourceLoader stores the main activity's context in a static field, so this call must
		// follow the context assignment above and come before any asset loading.
		new ResourceLoader(getResources());

		TextTextures.init(this.context);

		// 设置程序常亮
		getWindow().addFlags(128);

		MusicManager.audioManager = ((AudioManager) getSystemService("audio"));

		this.sensorManager = ((SensorManager) getSystemService("sensor"));
		this.sensor = this.sensorManager.getDefaultSensor(1);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameConfig.screenWidth = dm.widthPixels;
		GameConfig.screenHeight = dm.heightPixels;

		// Scale factors against an 800x480 layout; a 1280x720 screen gives 1.6 and 1.5.
		GameConfig.baseScaleX = (GameConfig.screenWidth / 800.0F);
		GameConfig.baseScaleY = (GameConfig.screenHeight / 480.0F);
		GameConfig.selectedMode = PubUtil.parseInt(PubUtils.getAppID(instance));
		// The version is appended once, so a recreated Activity does not repeat it.
		if (!GameConfig.contactInfoLines[7].endsWith(GameManager.getVersionName())) {
			GameConfig.contactInfoLines[7] += GameManager.getVersionName();
		}
		FontSetup.setActivity(this);
		Prefs.setActivity(this);

		// 按屏幕宽度缩放
		if (!aimSensitivityScaled) {
			aimSensitivityScaled = true;
			// For example, a width of 720 scales sensitivity by 0.53 and 1280 by 0.9, while 1920
			// or wider leaves it unchanged.
			if (GameConfig.screenWidth < 860.0F) {
				GameConfig.aimSensitivity *= 0.53F;
			} else if (GameConfig.screenWidth < 980.0F) {
				GameConfig.aimSensitivity *= 0.8F;
			} else if (GameConfig.screenWidth < 1290.0F) {
				GameConfig.aimSensitivity *= 0.9F;
			}
		}

		GameManager.getInstance();
		// The current look speed is passed as the fallback, so a stored value under key "41"
		// replaces it.
		GameConfig.lookSpeedSetting = Prefs.getFloat("41", GameConfig.lookSpeedSetting);
		GameManager.getInstance();
		GameManager.loadFlagBits();
		CsManager.getInstance(this.context).getAllActivityList();
		DabaManager.getInstance();
		CsManager.getInstance(GameManager.getMainActivity()).missionReward(1);

		MyApplication.getInstance().registerActivity(this);

		this.glView = new GameView(this.context, 0, 0);
		// GLSurfaceView needs the config chooser set before setRenderer, which starts the render
		// thread.
		this.glView.setEGLConfigChooser(new GlConfigChooser(this));

		this.renderer = new SceneRenderer();
		this.glView.setRenderer(this.renderer);
		setContentView(this.glView);

		this.glView.requestFocus();

		int currVer = Build.VERSION.SDK_INT;
		// The immersive sticky flag needs API 19 or later, and onWindowFocusChanged reapplies the
		// same flags.
		if (currVer >= 19) {
			// 隐藏底部虚拟按键
			View view = getWindow().getDecorView();
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}

		// 初始化支付
		PayManager.getInstance(this);

		this.imsi = PubUtils.getIMSI(this.context);

		// GameConfig.versionCode is passed as the channel ID argument.
		AnalyticsTracker.init2(this.context, GameConfig.versionCode, PubUtils.getAppID(instance));
		CsManager.getInstance(this);

		EndlessData.getInstance();
		MissionProgress.getInstance();

		// 设置屏幕亮度
		int ssb = android.provider.Settings.System.getInt(getContentResolver(), "screen_brightness", 255);
		// Brightness is only ever raised: a system value under 200, such as 120, becomes 200/255
		// (about 0.78) for this window only.
		if (ssb < 200) {
			ssb = 200;
			android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = Float.valueOf(ssb / 255F);
			getWindow().setAttributes(lp);
		}

		// 设置服务器回调
		updateGame = new UpdateGame(this);
		updateGame.setShowUpgrade(new UpgradeListener(this));

		// 低内存设备
		long maxMemory = Runtime.getRuntime().maxMemory() / 1048576L;
		if (maxMemory < 64)
			GameConfig.lowMemoryMode = true;
	}

	@Override
	protected void onDestroy() {
		// Clearing the master instance keeps a later onCreate from copying fields from this
		// activity; textures and the frame buffer are freed before the layers pause.
		MainActivity.masterInstance = null;

		// Clear textures and free the frame buffer
		TextureManager.getInstance().flush();
		SceneRenderer.frameBuffer.freeMemory();

		SceneManager.getInstance().pauseLayers();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events go straight to the GL view, and its return value decides whether the event is
		// consumed.
		return this.glView.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.glView.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		// 切到后台时按当前状态处理暂停
		if (2 == GameConfig.currentSceneId && !PauseScreen.getInstance().isRunning()) {
			GameManager.getPlayerState().setPaused(true);
			if (GuideController.getInstance().isStepEnabled(2)
					&& !GameManager.getPlayerState().isFinished
					&& !GameManager.getPlayerState().stage.isPlayerDead()) {
				SceneManager.getInstance().pauseLayers();
				PauseScreen.getInstance().show();
			}
		}

		super.onPause();

		// Sensor updates stop here and onResume registers them again.
		this.sensorManager.unregisterListener(this.glView);
		this.glView.onPause();
		PaymentSdk.onPause(this);

		MusicManager.pauseMusic();
		AnalyticsTracker.reportLogout();

		this.wasPaused = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		this.glView.onResume();
		MusicManager.resumeMusic();
		this.sensorManager.registerListener(this.glView, this.sensor, 1);
		GameManager.getPlayerState().clock.startTiming();
		PaymentSdk.onResume(this);

		// Only after a pause: with the network available and scene 12 current, PVP data is
		// requested again; the flag is cleared either way.
		if (this.wasPaused) {

			// 网络
			if (GameManager.isNetworkAvailable()) {
				if (12 == GameConfig.currentSceneId) {
					PvpHonorManager.getInstance();

					PvpHonorManager.requestPvpData();
				}
			}
			this.wasPaused = false;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// While any scene layer is open, the touch goes only to the dispatcher and the GL view
		// never sees it.
		if (SceneManager.getInstance().getLayerCount() > 0) {
			TouchDispatcher.getInstance().dispatchTouch(event);

			return true;
		}

		this.glView.onTouchEvent(event);

		// The count is read again after the view has handled the event, so the dispatcher gets the
		// event only if no layer is open by then.
		if (SceneManager.getInstance().getLayerCount() == 0) {
			TouchDispatcher.getInstance().dispatchTouch(event);
		}

		try {
			// A 20 ms sleep on the UI thread after each such event limits how fast these touches
			// are processed; an interruption is ignored.
			Thread.sleep(20L);
		} catch (InterruptedException e) {
		}

		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Acts only when focus changes. On regaining focus on API 19 or later, it sets the
		// immersive flags again, because the system can clear them.
		if (hasFocus != this.windowFocused) {
			this.windowFocused = hasFocus;
			if (hasFocus && Build.VERSION.SDK_INT >= 19) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	}

}
