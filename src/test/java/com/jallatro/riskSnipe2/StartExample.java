package com.jallatro.riskSnipe2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the game as a phone would and plays a script of the player's input, printing after each line the scene
 * id and class and what the game logged. Not part of the normal test run:
 * mvn -q test -Dtest=StartExample -Dscript=src/test/resources/scripts/start.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartExample {
	@Test
	public void play() throws Exception {
		GameHost host = new GameHost();
		System.out.println("started: " + describe(host));
		// The script path can be set with -Dscript; blank lines and lines starting with # are
		// skipped.
		for (String line : Files.readAllLines(Path.of(System.getProperty("script", "src/test/resources/scripts/start.txt")))) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			host.run(line);
			System.out.println("> " + line + "\n" + describe(host));
		}
	}

	private static String describe(GameHost host) {
		Object scene = app.scene.SceneManager.getInstance().getCurrentScene();
		// newLogs returns only what was logged since its last call, so each script line prints
		// just its own output. A null scene is shown as "-".
		return "scene " + host.scene() + " " + (scene == null ? "-" : scene.getClass().getSimpleName()) + "\n" + host.newLogs();
	}
}
