/*
 * Loads and releases groups of textures through one shared static TextureLoader, and records in a
 * bitmask which loading stages have finished. Worker threads each run one sequence here (shutdown,
 * startLevel, startGame, or the static loadResources), and most of those sequences hold
 * GameConfig.loadingProgressTarget at 99 while loading and set it to 100 when done. Each finished
 * stage goes through handleFlag. If requestState is waiting on that stage, handleFlag sends
 * handler message 1 and a matching event to the current scene. requestState reports whether a
 * stage is done; if it is not, requestState marks it pending, and it loads the PVP (64) or endless
 * (128) groups itself on the calling thread. A controller must be constructed before any static
 * method runs, because each of them uses gameLogic.
 */
package com.jallatro.main;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;

import app.scene.SceneManager;
import app.scene.SceneNode;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.tools.DebugLog;
import com.jallatro.tools.GameConfig;
import com.jallatro.texture.TextureLoader;

public final class GameController {
    /**
     * Null until a GameController is constructed; only one branch of shutdown checks it for null
     * before use.
     */
    public static TextureLoader gameLogic = null;

    // bitmask of the loading stages that are already done
    private int flags = 0;
    /**
     * Stage bit that requestState is still waiting on, with 0 meaning none; handleFlag clears it
     * when that stage completes.
     */
    private int pendingFlag = 0;
    /**
     * Holds whichever of ShutdownThread or LoadThread was started last; both startWorker and
     * startResume overwrite it.
     */
    private Thread worker = null;
    private Thread spareThread = null;
    /**
     * Set once and never cleared, so startWorker starts its thread at most once per controller;
     * resuming does the same for startResume.
     */
    private boolean starting = false;
    private boolean resuming = false;
    private boolean paused = false;
    private long frameTime = 9;

    /**
     * Builds the loader from the main activity's context; because gameLogic is static, each new
     * controller replaces the loader for all callers of the static methods.
     */
    public GameController() {
        gameLogic = new TextureLoader(GameManager.getMainActivity().getContext());
    }

    public static void loadTexture(String textureName, Texture texture) {
        loadTexture(textureName, texture, true);
    }

    /**
     * Registers the texture only if TextureManager has nothing under that name, then clamps and
     * compresses it; on a duplicate name it only logs, and the passed texture is neither
     * registered nor changed.
     */
    public static void loadTexture(String textureName, Texture texture, boolean compress) {
        if (!TextureManager.getInstance().containsTexture(textureName)) {
            TextureManager.getInstance().addTexture(textureName, texture);
            texture.setClamping(true);
            texture.compress();
        } else {
            DebugLog.verbose("YJ", "重复加载纹理：" + textureName);
        }
    }

    /**
     * Records a stage at most once: if the bit is already set, nothing happens. Only a stage equal
     * to pendingFlag triggers handler message 1 and a scene event: 18 for stages 1 to 32, 19 for
     * 64 and 23 for 128. Example: requestState(64) sets pendingFlag to 64, then handleFlag(64)
     * sets bit 64, sends message 1, posts event 19 and clears pendingFlag.
     */
    private synchronized void handleFlag(int flag) {
        if ((flags & flag) == 0) {
            flags |= flag;
            if (pendingFlag != 0 && pendingFlag == flag) {
                GameManager.sendHandlerMessage(1);

                switch (flag) {
                    case 1:
                    case 2:
                    case 4:
                    case 8:
                    case 16:
                    case 32: {
                        SceneManager.getInstance().getCurrentScene().onEvent(18, null);
                        break;
                    }
                    case 64: {
                        SceneManager.getInstance().getCurrentScene().onEvent(19, null);
                        break;
                    }
                    case 128: {
                        SceneManager.getInstance().getCurrentScene().onEvent(23, null);
                        break;
                    }
                    default:
                        break;
                }
                // A stage that finishes while a different stage is pending sets its bit silently,
                // so a later requestState for it just returns true and sends no message.
                pendingFlag = 0;
            }
        }
    }

    public static void unloadAll() {
        gameLogic.loadCommonTextures();
    }

    /**
     * Loading-screen textures are released only when lowMemoryMode is false.
     */
    public static void initGame() {
        if (!GameConfig.lowMemoryMode) {
            gameLogic.unloadMainLoadingTextures();
        }
    }

    /**
     * Loads every menu-side group, including the PVP and endless ones, but reports no stage. Bits
     * 64 and 128 therefore stay unset, and a later requestState still runs its loading branch for
     * them.
     */
    public static void loadResources() {
        gameLogic.loadMainTextures();
        gameLogic.loadEventTextures();
        loadMenu();

        gameLogic.loadPlayModeTextures();
        gameLogic.loadMissionTextures();
        gameLogic.loadFireNotEnoughTextures();
        gameLogic.loadToGame0Textures();
        gameLogic.loadSucTextures();
        gameLogic.loadFailTsTextures();
        gameLogic.loadLvUpTextures();
        gameLogic.loadPvpTextures();
        gameLogic.loadPvpSucTextures();
        gameLogic.loadEndlessMainTextures();
        gameLogic.loadEndlessResultTextures();
        gameLogic.loadEndlessUnlockTextures();
    }

    public static void restoreState() {
        gameLogic.unloadToGame0Textures();
    }

    /**
     * Releases the in-game groups that startGame loads, including the challenge-only group under
     * the same isChallenge check; StartupThread calls this in low-memory mode.
     */
    public static void initLevel() {
        gameLogic.unloadGameTextures();
        gameLogic.unloadPauseTextures();
        gameLogic.unloadReliveTextures();
        gameLogic.unloadLotteryTextures();
        if (GameManager.getPlayerState().isChallenge()) {
            gameLogic.unloadDabaTextures();
        }
    }

    /**
     * Stage 99 marks loading in progress and 100 marks it finished; other code can read
     * loadingProgressTarget while this runs on a worker thread.
     */
    final void startGame() {
        GameConfig.loadingProgressTarget = 99;

        // With lowMemoryMode, menu-side textures are released before the in-game set is loaded.
        if (GameConfig.lowMemoryMode) {
            gameLogic.unloadMainTextures();
            gameLogic.unloadBaseTextures();
            gameLogic.unloadWeaponTextures();
            gameLogic.unloadPlayerSceneTextures();
            gameLogic.unloadPvpTextures();
            gameLogic.unloadShopTextures();
            gameLogic.unloadLoginTextures();
            gameLogic.unloadQuestPack();
            gameLogic.unloadEventTextures();
            gameLogic.unloadChaoZhiGiftTextures();
            gameLogic.unloadTuHaoGiftTextures();
            gameLogic.unloadChoujiangTextures();
            gameLogic.unloadFireNotEnoughTextures();
            gameLogic.unloadSucTextures();
            gameLogic.unloadFailTsTextures();
            gameLogic.unloadLvUpTextures();
            gameLogic.unloadPvpSucTextures();
            gameLogic.unloadPlayModeTextures();
            gameLogic.unloadEndlessMainTextures();
        }

        gameLogic.loadGameTextures();
        gameLogic.loadPauseTextures();
        gameLogic.loadReliveTextures();
        gameLogic.loadLotteryTextures();
        if (GameManager.getPlayerState().isChallenge()) {
            gameLogic.loadDabaTextures();
        }

        GameManager.getInstance().soundLoader.loadGameSounds();
        GameManager.getInstance().gameData.reset();
        // Level assets are chosen by the game state's current stage index, so that index must be
        // set before startGame runs.
        GameManager.getPlayerState().gameData.loadLevelAssets(GameManager.getGameState().getStageIndex());
        GameManager.getPlayerState().startLevel();
        // Starts the timer before reset(); the order reset() relies on is not shown here.
        GameManager.getPlayerState().clock.startTiming();
        GameManager.getPlayerState().reset();
        GameManager.getPlayerState().enabled = true;

        // Stage 32 is reported before the target reaches 100; if 32 is pending, the current scene
        // receives event 18.
        handleFlag(32);

        GameConfig.loadingProgressTarget = 100;
    }

    /**
     * Menu groups shared by loadResources and startLevel; this method reports no stage, its
     * callers do.
     */
    private static void loadMenu() {
        gameLogic.loadBaseTextures();
        gameLogic.loadWeaponTextures();
        gameLogic.loadShopTextures();
        gameLogic.loadLoginTextures();
        gameLogic.loadPlayerSceneTextures();
        gameLogic.loadQuestPack();
        gameLogic.loadChaoZhiGiftTextures();
        gameLogic.loadTuHaoGiftTextures();
        gameLogic.loadChoujiangTextures();
    }

    /**
     * Starts shutdown on a ShutdownThread on the first call only; later calls do nothing.
     */
    public final void startWorker() {
        if (!starting) {
            starting = true;
            worker = new ShutdownThread(this);
            worker.start();
        }
    }

    /**
     * Returns true if the stage's bit is already set. Otherwise it records the stage as pending,
     * sends handler message 0 and returns false. For 64 and 128 it also loads the groups on the
     * calling thread and completes the stage, so message 1 and the scene event are sent before it
     * returns. Other stages stay pending until a worker reports them. It holds the lock while
     * loading, so workers calling handleFlag wait until it returns.
     */
    public final synchronized boolean requestState(int flag) {
        boolean hasFlag = (flags & flag) > 0;

        if (!hasFlag) {
            pendingFlag = flag;
            GameManager.sendHandlerMessage(0);
            if (flag == 64) {
                gameLogic.loadPvpTextures();
                gameLogic.loadPvpSucTextures();
                handleFlag(64);
            } else if (flag == 128) {
                gameLogic.loadEndlessMainTextures();
                gameLogic.loadEndlessResultTextures();
                gameLogic.loadEndlessUnlockTextures();
                handleFlag(128);
            }
        }

        return hasFlag;
    }

    /**
     * Has no guard, unlike startWorker and startResume, so each call starts another StartupThread.
     */
    public final void startInit() {
        new StartupThread(this).start();
    }

    public final void startResume() {
        if (!resuming) {
            resuming = true;
            worker = new LoadThread(this);
            worker.start();
        }
    }

    /**
     * With tutorialShown false, it loads the game state and a small menu set and reports stage 2.
     * Otherwise it loads menu groups and the game state, runs the full startGame, then loads more
     * groups. Both paths load the common sounds last and end with the target at 100.
     */
    public final void shutdown() {
        GameConfig.loadingProgressTarget = 99;

        if (!GameConfig.tutorialShown) {
            GameManager.getInstance().gameState.load();
            // If the loader is null, stage 2 is never reported in this branch.
            if (gameLogic != null) {
                gameLogic.loadCommonUiTextures();
                gameLogic.loadGuardTextures();
                gameLogic.loadLotteryTextures();
                gameLogic.loadMainTextures();
                gameLogic.loadEventTextures();
                handleFlag(2);
            }
        } else {
            gameLogic.loadWeaponTextures();
            gameLogic.loadCommonUiTextures();
            gameLogic.loadMainTextures();
            gameLogic.loadBaseTextures();
            gameLogic.loadSucTextures();
            gameLogic.loadMissionTextures();
            gameLogic.loadPlayerSceneTextures();
            GameManager.getInstance().gameState.load();

            // startGame sets the target to 100 here, before the loads below; the last assignment
            // in this method sets it to 100 again.
            startGame();

            gameLogic.loadToGame0Textures();
            gameLogic.loadPvpTextures();
            gameLogic.loadShopTextures();
            gameLogic.loadLoginTextures();
        }

        GameManager.getInstance().soundLoader.loadCommonSounds();
        GameConfig.loadingProgressTarget = 100;
    }

    /**
     * Reports stages 4, 8 and 16 in turn as each batch finishes, so a pending request is answered
     * when its batch is loaded rather than at the end; the progress target is left unchanged.
     */
    public final void startLevel() {
        loadMenu();
        handleFlag(4);
        gameLogic.loadPlayModeTextures();
        gameLogic.loadMissionTextures();
        gameLogic.loadFireNotEnoughTextures();
        handleFlag(8);

        gameLogic.loadToGame0Textures();
        gameLogic.loadSucTextures();
        gameLogic.loadFailTsTextures();
        gameLogic.loadLvUpTextures();
        handleFlag(16);
    }

    /**
     * Runs startGame on a new ResetThread each call, with no guard.
     */
    public final void startReset() {
        new ResetThread(this).start();
    }

    /**
     * Queues a 0.01-second delay and then TimerCallback on a new scene node, so the clock starts
     * when the action runner reaches it rather than on the calling thread.
     */
    public final void scheduleTimer() {
        DelayAction delay = new DelayAction(0.01F);
        SceneNode node = new SceneNode();
        TimerCallback cb = new TimerCallback(this);
        Sequence seq = new Sequence(delay, cb);
        ActionRunner.getInstance().runAction(node, seq);
    }

}
