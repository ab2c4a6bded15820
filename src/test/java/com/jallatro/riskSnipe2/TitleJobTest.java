/*
 * Walks the title on a fresh host. The start button is absent until the intro has played, after
 * which five MainMenuScene nodes are read by reflection and must sit at their end positions. Help
 * and about open and close their dialogs, and the two legal buttons fire ACTION_VIEW intents. Back
 * raises a ConfirmDialog that Cancel dismisses without finishing the activity, and Start then
 * leads to scene 3.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.scene.Button2;
import app.scene.SceneManager;
import app.scene.SceneNode;

import com.jallatro.ui.dialog.AboutDialog;
import com.jallatro.ui.dialog.AboutDialog2;
import com.jallatro.ui.dialog.ConfirmDialog;
import com.jallatro.ui.stage.MainMenuScene;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2: the title plays its intro; about/help dialogs, legal links, Back's exit question, then start -> hub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TitleJobTest {
	@Test
	public void introDialogsLinksBackThenStart() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		assertNull("the start button waits for the intro", button(host, "StartButton2"));
		host.frames(200);
		Button2 start = button(host, "StartButton2");
		assertNotNull("the intro brings in the start button", start);
		// Each row holds a field name, the expected x and the expected y; the 1f delta allows up
		// to one unit of drift, so mainGroup must end within one of (0, 0).
		for (String[] part : new String[][] { { "mainGroup", "0", "0" }, { "nameLeft", "41", "58" }, { "nameDown", "408", "111" },
				{ "name2Sprite", "324", "38" }, { "gunSprite", "54", "163" } }) {
			SceneNode node = (SceneNode) field(part[0]).get(SceneManager.getInstance().getCurrentScene());
			assertEquals("the intro ends with " + part[0] + " in its place", Float.parseFloat(part[1]), node.getX(), 1f);
			assertEquals(Float.parseFloat(part[2]), node.getY(), 1f);
		}

		host.tap(button(host, "HelpButton"));
		assertTrue(AboutDialog.getInstance().isRunning());
		host.tap(button(host, "com.jallatro.ui.dialog.AboutCloseButton"));
		assertFalse(AboutDialog.getInstance().isRunning());
		host.tap(button(host, "ReturnButton"));
		assertTrue(AboutDialog2.getInstance().isRunning());
		host.tap(button(host, "com.jallatro.ui.dialog.AboutCloseButton2"));
		assertFalse(AboutDialog2.getInstance().isRunning());

		host.tap(button(host, "DisclaimerButton"));
		// getNextStartedActivity returns the next intent Robolectric recorded, so each link's
		// intent is read right after its own tap.
		Intent link = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().endsWith("disclaimer.jsp"));
		host.tap(button(host, "ParentGuideButton"));
		assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString().endsWith("jiazhang.jsp"));

		host.back();
		ConfirmDialog exit = host.find(ConfirmDialog.class);
		assertNotNull("Back on the title asks before leaving", exit);
		host.tap(button(host, "com.jallatro.ui.dialog.ConfirmCancelButton"));
		assertFalse(exit.isRunning());
		// isFinishing staying false shows that Cancel kept the activity alive.
		assertFalse(host.activity.isFinishing());

		host.tap(start);
		assertTrue(host.until(3, 300));
	}

	/**
	 * Shared getter for MainMenuScene's private fields; setAccessible lets get read them from this
	 * class.
	 */
	private static Field field(String name) throws NoSuchFieldException {
		Field field = MainMenuScene.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** The first visible button of the given class (package-private in the game: looked up by name). */
	static Button2 button(GameHost host, String name) throws ClassNotFoundException {
		// A name with a dot is used as a full class name, and a bare name gets the
		// com.jallatro.ui.stage. prefix; an unknown name makes Class.forName throw
		// ClassNotFoundException.
		return (Button2) host.find(Class.forName(name.contains(".") ? name : "com.jallatro.ui.stage." + name));
	}
}
