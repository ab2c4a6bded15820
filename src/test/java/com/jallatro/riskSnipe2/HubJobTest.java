package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;
import app.scene.SceneManager;

import com.jallatro.event.ui.EventPanel;
import com.jallatro.ui.dialog.AboutDialog2;
import com.jallatro.ui.dialog.ChaoZhiDialog;
import com.jallatro.ui.dialog.DailyLoginPanel;
import com.jallatro.ui.dialog.LuckyDrawDialog;
import com.jallatro.ui.dialog.QuestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 4: from the title's start, every hub button leads where its code says. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HubJobTest {
	/** Prefs "300" as GuideController saves it once every guide step is done: a returning player. */
	static final String GUIDE_DONE = "3#0#]-[16#0#]-[4#0#]-[2#0#]-[7#0#]-[5#0#]-[14#0#";

	private GameHost host;

	/** Draws frames until a button of the named class shows and its slide has ended, and answers it. */
	private Button2 button(String name) throws ClassNotFoundException {
		Class<?> type = Class.forName(name.contains(".") ? name : "com.jallatro.ui.stage." + name);
		for (int i = 0; i < 600 && host.find(type) == null; i++)
			host.frames(1);
		host.frames(60);
		return (Button2) host.find(type);
	}

	/** Taps the named button and waits for the scene it leads to. */
	private void go(String name, int scene) throws ClassNotFoundException {
		host.tap(button(name));
		assertTrue(name + " -> " + scene, host.until(scene, 300));
	}

	/** Back to the hub with the Back key, as the player leaves a screen. */
	private void backToHub() throws ClassNotFoundException {
		host.frames(60);
		host.back();
		assertTrue(host.until(3, 300));
		button("MenuCheckButton");
	}

	/** Taps the named top-bar or side button, checks that its layer opened and closes it with Back. */
	private void opens(String name, Class<?> layer) throws ClassNotFoundException {
		host.tap(button(name));
		host.frames(30);
		assertNotNull(name, host.find(layer));
		host.back();
		host.frames(30);
	}

	@Test
	public void hubButtonsLeadToTheirScreens() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putString("300", GUIDE_DONE).commit();
		host = new GameHost();
		assertTrue(host.until(11, 800));
		go("StartButton2", 3);

		go("MenuSubmenuButton", 9);
		backToHub();
		go("MenuDialogButton", 5);
		backToHub();
		go("MenuFocusButton", 5);
		backToHub();
		go("MenuShopButton", 10);
		backToHub();
		go("MenuPlayButton", 10);
		assertEquals(3, getShopMode());
		backToHub();
		go("MenuCheckButton", 16);
		backToHub();

		opens("StartButtonOne", EventPanel.class);
		opens("StartButtonTwo", DailyLoginPanel.class);
		host.tap(button("com.jallatro.ui.dialog.ChartOkButton"));
		opens("StartButtonThree", QuestScreen.class);
		opens("StartButtonFour", AboutDialog2.class);
		opens("GiftButton", ChaoZhiDialog.class);
		host.tap(button("DrawButton"));
		host.frames(30);
		assertNotNull(host.find(LuckyDrawDialog.class));
		host.tap(button("com.jallatro.ui.dialog.DialogCloseButton"));
		host.frames(30);
		assertEquals(0, SceneManager.getInstance().getLayerCount());

		host.tap(700, 25);
		assertTrue(host.until(10, 300));
		assertEquals(2, getShopMode());
		backToHub();
		go("BackButton", 11);
	}

	private static int getShopMode() throws ReflectiveOperationException {
		java.lang.reflect.Field mode = Class.forName("com.jallatro.ui.stage.ShopScreen").getDeclaredField("mode");
		mode.setAccessible(true);
		return mode.getInt(null);
	}
}
