package com.jallatro.riskSnipe2;

import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.scene.Button2;
import app.scene.Rect2;
import app.scene.SceneManager;
import app.scene.SceneNode;

import com.jallatro.main.SceneRenderer;
import com.jallatro.tools.GameConfig;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does the host's part that Robolectric leaves out: builds MainActivity, calls the renderer as the GL thread
 * would, and delivers the player's taps, drags, keys and typing to the Activity. Tests and the start example
 * drive the game through it; the game itself does everything else.
 */
public final class GameHost {
	/** A GL context that accepts every call and answers zero, as drawing is not checked here. */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
					: method.getReturnType() == int.class ? Integer.valueOf(0) : null);

	/**
	 * 16 ms per frame is about 62 frames a second.
	 */
	private static final long FRAME_MS = 16;

	public final MainActivity activity;
	private final SceneRenderer renderer;
	private int logsSeen;

	public GameHost() {
		// Robolectric's MediaPlayer plays only sources it has been told about: every asset is a ten-minute sound here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// The phone's clock reads today (Robolectric's starts near 1970), and it holds a China Mobile SIM.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The media provider and the clock are set before the Activity is built, as it may load
		// sounds and read the time while starting.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The SIM is set after the build, since it needs the Activity's TelephonyManager.
		Shadows.shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46000");
		try {
			// The renderer is read from the private field named "renderer"; renaming that field
			// makes every test fail here.
			Field field = MainActivity.class.getDeclaredField("renderer");
			field.setAccessible(true);
			renderer = (SceneRenderer) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		renderer.onSurfaceCreated(GL, null);
		// 800 by 480 matches the qualifiers w800dp-h480dp at mdpi, where one dp is one pixel.
		renderer.onSurfaceChanged(GL, 800, 480);
		// One frame draws the first scene before any test step runs.
		frames(1);
	}

	/**
	 * Draws n frames at the display's pace, one each 16 ms: the game times its animations with the wall clock, and
	 * Robolectric's clock (for what is posted to the main thread) is moved on by the same step.
	 */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			long start = System.nanoTime();
			renderer.onDrawFrame(GL);
			ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
			// If drawing took 5 ms, 11 ms are left to sleep; a frame longer than 16 ms gives a
			// negative value and no sleep.
			long left = FRAME_MS - (System.nanoTime() - start) / 1000000L;
			try {
				Thread.sleep(Math.max(0, left));
			} catch (InterruptedException e) {
				// The interrupt flag is restored, so later sleeps return at once and the remaining
				// frames run unpaced.
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Draws frames until the scene id is the one wanted, at most max frames; answers whether it came. */
	public boolean until(int sceneId, int max) {
		// Answers false if the scene never comes; with max 0 only the current scene is checked.
		for (int i = 0; i < max && scene() != sceneId; i++)
			frames(1);
		return scene() == sceneId;
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame between down and up lets the game see the press and the release apart.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/**
	 * Taps the middle of the part of a button that the player sees; one not drawn or off the screen can't be tapped.
	 */
	public void tap(Button2 button) {
		Rect2 area = button.getHitArea();
		// Hit areas are in game coordinates: scaled to pixels, then clipped to 0..800 and 0..480.
		// Example: x 780, width 40, scale 1 gives 780..800 and a tap at 790.
		float left = Math.max(area.origin.x * GameConfig.baseScaleX, 0);
		float right = Math.min((area.origin.x + area.size.width) * GameConfig.baseScaleX, 800);
		float top = Math.max(area.origin.y * GameConfig.baseScaleY, 0);
		float bottom = Math.min((area.origin.y + area.size.height) * GameConfig.baseScaleY, 480);
		// An empty clipped area means the button is off the screen, or has no size.
		if (right <= left || bottom <= top)
			throw new AssertionError(button.getClass().getName() + " is not drawn on the screen at " + area.origin.x + ", "
					+ area.origin.y);
		tap((left + right) / 2, (top + bottom) / 2);
	}

	/** The first visible node of the given class in the current scene or its open layers (dialogs), or null. */
	public <T> T find(Class<T> type) {
		try {
			Field layers = SceneManager.class.getDeclaredField("layers");
			layers.setAccessible(true);
			// The layer list is copied and reversed, so the game can change it meanwhile and the
			// last layer is searched first, then the scene.
			List<Object> roots = new ArrayList<Object>((List<?>) layers.get(SceneManager.getInstance()));
			Collections.reverse(roots);
			roots.add(SceneManager.getInstance().getCurrentScene());
			for (Object root : roots) {
				T found = find((SceneNode) root, type);
				if (found != null)
					return found;
			}
			return null;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static <T> T find(SceneNode node, Class<T> type) throws ReflectiveOperationException {
		// An invisible node hides its whole subtree.
		if (node == null || !node.isVisible())
			return null;
		if (type.isInstance(node))
			return type.cast(node);
		Field children = SceneNode.class.getDeclaredField("children");
		children.setAccessible(true);
		// Children are copied so a change during the search can't break the loop.
		for (Object child : new ArrayList<Object>((List<?>) children.get(node))) {
			T found = find((SceneNode) child, type);
			if (found != null)
				return found;
		}
		return null;
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Five moves evenly spaced, one after each frame: from 0 to 100 they go 20, 40, 60, 80,
		// 100.
		for (int i = 1; i <= 5; i++) {
			frames(1);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	public void back() {
		key(KeyEvent.ACTION_DOWN);
		key(KeyEvent.ACTION_UP);
		frames(2);
	}

	/** Types text into the view that has focus (a name dialog's field) and sends the IME action that ends it. */
	public void type(String text) {
		// Posted work runs first so a dialog shown just now is the latest one.
		ShadowLooper.idleMainLooper();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		android.view.View focus = dialog != null ? dialog.getCurrentFocus() : activity.getCurrentFocus();
		// A focused EditText, or one in the latest dialog, is required; without one the cast or
		// setText below fails.
		if (!(focus instanceof android.widget.EditText) && dialog != null)
			focus = findEdit(dialog.getWindow().getDecorView());
		android.widget.EditText edit = (android.widget.EditText) focus;
		edit.setText(text);
		// Sent as the keyboard's Go key would send it.
		edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
		frames(2);
	}

	private static android.view.View findEdit(android.view.View view) {
		if (view instanceof android.widget.EditText)
			return view;
		if (view instanceof android.view.ViewGroup group)
			for (int i = 0; i < group.getChildCount(); i++) {
				android.view.View found = findEdit(group.getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** The current scene id (the game keeps it in GameConfig.currentSceneId). */
	public int scene() {
		return GameConfig.currentSceneId;
	}

	/** Runs one script line: tap X Y, drag X1 Y1 X2 Y2, back, frames N, type TEXT. */
	public void run(String line) {
		// Splitting in two keeps the spaces of "type" text: "type my name" types "my name". A line
		// missing an argument fails with an index error.
		String[] w = line.trim().split("\\s+", 2);
		String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
		switch (w[0]) {
		case "tap" -> tap(Float.parseFloat(a[0]), Float.parseFloat(a[1]));
		case "drag" -> drag(Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]));
		case "back" -> back();
		case "frames" -> frames(Integer.parseInt(a[0]));
		case "type" -> type(w[1]);
		default -> throw new IllegalArgumentException("unknown script line: " + line);
		}
	}

	/** The game's log lines written since the last call. */
	public String newLogs() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		StringBuilder sb = new StringBuilder();
		// If the log was cleared below logsSeen, nothing is returned until it grows past that
		// point again.
		for (int i = logsSeen; i < logs.size(); i++) {
			ShadowLog.LogItem item = logs.get(i);
			sb.append("  ").append(item.tag).append(": ").append(item.msg).append('\n');
		}
		logsSeen = logs.size();
		return sb.toString();
	}

	private void touch(int action, float x, float y) {
		// Down time and event time are both the current uptime.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		// The event is recycled only after dispatch has returned.
		event.recycle();
	}

	private void key(int action) {
		activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
	}
}
