/*
 * Starts a fresh GameHost and checks the scene sequence: scene 0 right after construction, then
 * scene 1 within the first bound (300), then scene 11 within the second (600), and scene 11 must
 * be a MainMenuScene.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.scene.SceneManager;

import com.jallatro.ui.stage.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1: the game starts on the splash, loads, and comes to the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartJobTest {
	@Test
	public void splashThenLoadingThenTitle() {
		GameHost host = new GameHost();
		assertEquals(0, host.scene());
		assertTrue(host.until(1, 300));
		assertTrue(host.until(11, 600));
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
	}
}
