/*
 * Draws every frame for the game's GLSurfaceView through the jPCT engine. onSurfaceCreated does
 * one-time setup while MainActivity.masterInstance is still null: it takes the shared world and
 * camera, loads the logo texture, sets jPCT Config limits and starts scene 0. onSurfaceChanged
 * rebuilds the frame buffer at the new size and derives scale factors against an 800 by 480
 * layout. onDrawFrame clears the screen, renders the 3D world only in scenes 2 and 6, lets the
 * scene manager draw and sleeps to hold GameConfig.frameRateCap. Shared state lives in static
 * fields, and GL calls arrive in created, changed, draw order.
 */
package com.jallatro.main;

import android.media.SoundPool;
import android.opengl.GLSurfaceView;

import com.nortetra.CsManager;
import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.World;
import com.jallatro.audio.MusicManager;
import com.jallatro.riskSnipe2.MainActivity;
import com.jallatro.riskSnipe2.ResourceLoader;
import com.jallatro.scene2.SceneManager;
import com.jallatro.text.FontSetup;
import com.jallatro.text.TextLayout;
import com.jallatro.tools.GameConfig;

import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class SceneRenderer implements GLSurfaceView.Renderer {
	public static World world;
	public static EGLConfig eglConfig;
	public static SoundPool soundPool;
	public static ConcurrentHashMap<Integer, Integer> cache;
	public static boolean pauseRender;
	public static boolean sceneLoaded;
	public static boolean sceneReady;
	public static FrameBuffer frameBuffer;
	public static int renderMode;
	public static boolean renderLocked;
	public static int renderStep;
	public static float cameraAngle;
	public static boolean firstFrame;
	public static GL10 currentGl;
	public static Camera camera;
	public Light light;
	public boolean lightEnabled;
	public boolean lightAdded;
	private RGBColor backgroundColor;
	private int frameCount;
	private long lastFpsTime;
	private int sleepTime;
	private int averageFps;
	private SceneManager sceneManager;

	static {
		SceneRenderer.pauseRender = false;
		SceneRenderer.sceneLoaded = false;
		SceneRenderer.sceneReady = false;
		SceneRenderer.frameBuffer = null;
		SceneRenderer.renderMode = 0;
		SceneRenderer.renderLocked = false;
		SceneRenderer.renderStep = 10;
		SceneRenderer.cameraAngle = 0.0f;
		SceneRenderer.firstFrame = true;
		SceneRenderer.currentGl = null;
		SceneRenderer.camera = null;
	}

	public SceneRenderer() {
		this.light = null;
		this.lightEnabled = false;
		this.lightAdded = false;
		this.backgroundColor = new RGBColor(0, 156, 255);
		this.frameCount = 0;
		this.sleepTime = 0;
		this.averageFps = 0;
		this.sceneManager = null;
		// One SoundPool for up to 250 streams; each new renderer replaces the static pool and
		// cache.
		SceneRenderer.soundPool = new SoundPool(250, 3, 100);
		SceneRenderer.cache = new ConcurrentHashMap<Integer, Integer>();
	}

	@Override
	public final void onDrawFrame(final GL10 gl) {
		try {
			SceneRenderer.currentGl = gl;
			// The screen is cleared to the default RGBColor outside scene 2 and once the battle
			// fails or finishes; a live battle gets the blue background set in the constructor.
			if (GameConfig.currentSceneId != 2 || GameManager.getPlayerState().isFailed || GameManager.getPlayerState().isFinished) {
				SceneRenderer.frameBuffer.clear(new RGBColor());
			} else {
				SceneRenderer.frameBuffer.clear(this.backgroundColor);
			}
			// The 3D world is drawn only for scenes 2 and 6; other scenes draw through the
			// scene manager alone.
			if (GameConfig.currentSceneId == 2 || GameConfig.currentSceneId == 6) {
				SceneRenderer.world.renderScene(SceneRenderer.frameBuffer);
				SceneRenderer.world.draw(SceneRenderer.frameBuffer);
			}
			// Runs for every scene after the world, so its output is drawn after the 3D view.
			this.sceneManager.onDrawFrame(gl);
			if (GameConfig.debugMode) {
				TextLayout.drawText(gl, "\u5237\u5e27\u7387" + this.averageFps + "__" + this.sleepTime, 30, 30, 27, 8);
			}
			// Once a second, recompute the per-frame sleep to hold the target frame rate
			if (System.currentTimeMillis() - this.lastFpsTime >= 1000L) {
				if (this.frameCount > 0) {
					// Work time per frame is (1000 - sleep*frames)/frames, and the new sleep is
					// the frame budget minus that. E.g. a cap of 30 gives 33 ms; with sleep 10 and
					// 40 frames the work is 15 ms and the new sleep 18 ms. A negative result is
					// clamped to 0.
					this.sleepTime = 1000 / GameConfig.frameRateCap - (1000 - this.sleepTime * this.frameCount) / this.frameCount;
					if (this.sleepTime < 0) {
						this.sleepTime = 0;
					}
				}
				// Shift binds looser than plus, so this averages the old value with the last
				// second's count: 50 and 30 give 40.
				this.averageFps = this.averageFps + this.frameCount >> 1;
				this.frameCount = 0;
				this.lastFpsTime = System.currentTimeMillis();
			}
			++this.frameCount;
			SceneRenderer.frameBuffer.display();
			if (this.sleepTime != 0) {
				// Sleeps on the GL thread after display; an interruption or any other exception is
				// printed, and the frame ends.
				Thread.sleep(this.sleepTime);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onSurfaceChanged(final GL10 gl10, final int width, final int height) {
		// The old buffer is disposed before a new one is made at the new size.
		if (SceneRenderer.frameBuffer != null) {
			SceneRenderer.frameBuffer.dispose();
		}
		SceneRenderer.frameBuffer = new FrameBuffer(gl10, width, height);
		if (this.sceneManager != null) {
			this.sceneManager.setFrameBuffer(SceneRenderer.frameBuffer);
		}
		GameConfig.screenWidth = width;
		GameConfig.screenHeight = height;
		// The scales relate the screen to an 800x480 layout: 1280x720 gives 1.6 and 1.5.
		GameConfig.baseScaleX = GameConfig.screenWidth / 800.0f;
		GameConfig.baseScaleY = GameConfig.screenHeight / 480.0f;
	}

	@Override
	public final void onSurfaceCreated(final GL10 gl10, final EGLConfig config) {
		TextLayout.init(new FontSetup("car3d_ziti.ttf"), new FontSetup("car3d_ziti.ttf"));
		// Setup runs only while masterInstance is null, and this block sets it, so a recreated
		// surface skips setup and only updates eglConfig.
		if (MainActivity.masterInstance == null) {
			MainActivity.masterInstance = MainActivity.instance;
			SceneRenderer.world = MainActivity.world;
			(SceneRenderer.camera = SceneRenderer.world.getCamera()).setPosition(new SimpleVector(0.0f, 0.0f, 0.0f));
			GameController.loadTexture("_logo", new Texture(ResourceLoader.openAsset("logo.png"), true));
			// Global jPCT limits set before any scene loads: visible polygons, clip planes,
			// collision offsets and animation sub-sequences.
			Config.maxPolysVisible = 1500;
			Config.farPlane = 500000.0f;
			Config.nearPlane = 0.1f;
			Config.glUseIgnorantBlits = true;
			Config.useVBO = true;
			Config.collideOffset = 500.0f;
			Config.collideSectorOffset = 20.0f;
			Config.maxAnimationSubSequences = 30;
			SceneRenderer.camera.setFOVLimits(0.2f, 2.0f);
			this.sceneManager = GameManager.getInstance().sceneManager;
			MusicManager.getMediaPlayer().setVolume(0.8f, 0.8f);
			// Scene 0 starts after the scene manager is taken, because onDrawFrame calls that
			// manager on every frame.
			this.sceneManager.changeScene(0);
			CsManager.getInstance(GameManager.getMainActivity()).csMissionVersions();
		}
		SceneRenderer.eglConfig = config;
	}
}
