/*
 * Checks the ActionRunner's timing rules on real SceneNodes. A Spawn inside a Sequence lasts as
 * long as its longest child, and a trailing Callback fires exactly once. A repeat of -1 loops
 * until stopActions is called, and a positive repeat count runs that many passes and then marks
 * the sequence done. Update steps are given in milliseconds, while action durations are in
 * seconds.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.scene.SceneNode;

import org.junit.Before;
import org.junit.Test;

/** The rules the screens' animations rest on, run through real SceneNodes by the ActionRunner. */
public class ActionRulesTest {
	private final ActionRunner runner = ActionRunner.getInstance();
	private final SceneNode panel = new SceneNode(), badge = new SceneNode();
	private int calls;

	@Before
	public void clear() {
		// The runner is a shared singleton, so actions left over from an earlier test are removed
		// first.
		runner.removeAllActions();
	}

	@Test
	public void sequenceRunsSpawnToItsLongestChildThenCallbackOnce() {
		Sequence seq = new Sequence();
		Spawn spawn = new Spawn(new MoveBy(0.2f, 100, 0, false), panel, new ScaleTo(0.4f, 0), badge);
		seq.add(spawn);
		seq.add(new Callback() {
			@Override
			public void run() {
				calls++;
			}
		});
		runner.runAction(panel, seq);
		// After 200 ms the 0.2 s move has finished but the 0.4 s fade has not, so the callback
		// must still be waiting.
		runner.update(200);
		assertEquals(100, panel.getX(), 0.01f);
		assertEquals(0, calls);
		runner.update(100);
		assertEquals(0, calls);
		assertTrue(badge.getAlpha() < 255 && badge.getAlpha() > 0);
		runner.update(100);
		assertEquals(0, badge.getAlpha());
		assertEquals(1, calls);
		assertTrue(seq.isDone());
		runner.update(100);
		assertEquals(1, calls);
	}

	@Test
	public void repeatingSequenceRunsUntilStopped() {
		Sequence blink = new Sequence(new CallAction(true), new DelayAction(0.1f));
		blink.add(new CallAction(false));
		blink.add(new DelayAction(0.1f));
		blink.setRepeat(-1);
		runner.runAction(badge, blink);
		int shown = 0;
		for (int i = 0; i < 12; i++) {
			boolean before = badge.isVisible();
			runner.update(100);
			if (!before && badge.isVisible())
				shown++;
		}
		assertEquals(4, shown);
		runner.stopActions(badge);
		runner.update(100);
		// After stopActions the badge keeps the visibility its last call set, and the stopped
		// sequence is not reported done.
		assertTrue(badge.isVisible());
		assertFalse(blink.isDone());
	}

	@Test
	public void repeatCountEndsTheSequence() {
		Sequence twice = new Sequence(new MoveBy(0.1f, 10, 0, false), new Callback() {
			@Override
			public void run() {
				calls++;
			}
		});
		twice.setRepeat(2);
		runner.runAction(panel, twice);
		for (int i = 0; i < 5; i++)
			runner.update(100);
		assertEquals(2, calls);
		// Two passes of a 10-unit move give x 20; the remaining updates add nothing.
		assertEquals(20, panel.getX(), 0.01f);
		assertTrue(twice.isDone());
	}
}
