package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.Config;

/** Job 4: from the title's start, every hub button leads where its code says. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HubJobTest {
	private GameHost host;

	/** Taps the named button and waits for the scene it leads to. */
	private void go(String name, int scene) throws Exception {
		// Names are given without the "ui.stage." prefix.
		PvpJobTest.tap(host, "ui.stage." + name, scene);
	}

	/** Back to the hub with the Back key, as the player leaves a screen. */
	private void backToHub() {
		host.frames(60);
		host.back();
		assertTrue(host.until(3, 300));
		// Waiting for this button makes sure the hub is ready to be tapped again.
		MissionJobTest.waitFor(host, "MenuCheckButton");
		host.frames(60);
	}

	/** Taps the named top-bar or side button, checks that its layer opened and closes it with Back. */
	private void opens(String name, Class<?> layer) {
		MissionJobTest.tap(host, name);
		// 30 frames let the layer open before it is looked for, and close after Back.
		host.frames(30);
		assertNotNull(name, host.find(layer));
		host.back();
		host.frames(30);
	}

	@Test
	public void hubButtonsLeadToTheirScreens() throws Exception {
		host = WeaponsJobTest.startAtHub();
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
		// After the daily login panel a chart dialog's OK must be tapped before the next button.
		MissionJobTest.tap(host, "ui.dialog.ChartOkButton");
		opens("StartButtonThree", QuestScreen.class);
		opens("StartButtonFour", AboutDialog2.class);
		opens("GiftButton", ChaoZhiDialog.class);
		MissionJobTest.tap(host, "DrawButton");
		host.frames(30);
		assertNotNull(host.find(LuckyDrawDialog.class));
		MissionJobTest.tap(host, "ui.dialog.DialogCloseButton");
		host.frames(30);
		// Every layer opened above must be closed again.
		assertEquals(0, SceneManager.getInstance().getLayerCount());

		// A fixed screen point in the top bar, not a named button; it opens the shop in mode 2,
		// where the play button gave mode 3.
		host.tap(700, 25);
		assertTrue(host.until(10, 300));
		assertEquals(2, getShopMode());
		backToHub();
		go("BackButton", 11);
	}

	/**
	 * ShopScreen.mode is a static field, so it is read with a null owner.
	 */
	private static int getShopMode() throws ReflectiveOperationException {
		java.lang.reflect.Field mode = Class.forName("com.jallatro.ui.stage.ShopScreen").getDeclaredField("mode");
		mode.setAccessible(true);
		return mode.getInt(null);
	}
}
