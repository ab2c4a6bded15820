/*
 * Turns a requested scene index into a screen change on app.scene.SceneManager, applying redirects
 * and side effects on the way. changeScene rewrites some targets and builds the screen object when
 * none is registered for the index. It then reacts to the scene being left (texture init, music,
 * an optional detour through loading scene 15) and finally switches either at once or, for scene
 * 2, through a delayed action whose SceneSwitchTask finishes the switch. GameConfig.currentSceneId
 * and previousSceneId are the shared state both paths update, and onDrawFrame drives
 * app.scene.SceneManager each frame with the stored frame buffer.
 */
package com.jallatro.scene2;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.scene.Scene;

import com.threed.jpct.FrameBuffer;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.dialog.LuckyDrawDialog;
import com.jallatro.endless.EndlessResultScreen;
import com.jallatro.endless.EndlessScreen;
import com.jallatro.ui.stage.MainMenuScene;
import com.jallatro.pvp.PvpScreen;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.ui.stage.BaseScreen;
import com.jallatro.ui.stage.BattleScene;
import com.jallatro.ui.stage.FailScreen;
import com.jallatro.ui.stage.LoadingScene;
import com.jallatro.ui.stage.LoadingScreen;
import com.jallatro.ui.stage.MissionResultScreen;
import com.jallatro.ui.stage.MissionSelectScreen;
import com.jallatro.ui.stage.ModeSelectPage;
import com.jallatro.ui.stage.ProgressScene;
import com.jallatro.pvp.PvpResultScreen;
import com.jallatro.ui.stage.LotteryScreen;
import com.jallatro.ui.stage.ShopScreen;
import com.jallatro.ui.stage.SplashScreen;
import com.jallatro.ui.stage.UpgradeScreen;
import com.jallatro.ui.stage.WeaponScreen;
import com.jallatro.tools.GameConfig;

import javax.microedition.khronos.opengles.GL10;

/**
 * Routes scene changes by index. GameConfig.currentSceneId holds the current scene index
 * here.
 */
public final class SceneManager {

    int sceneIndex = 0;

    int sceneStep = 1;

    float fadeAlpha = 0;
    /**
     * Passed to app.scene.SceneManager on every frame; null until setFrameBuffer is called.
     */
    FrameBuffer frameBuffer = null;

    int frameCount = 0;

    public void setFrameBuffer(FrameBuffer value) {
        this.frameBuffer = value;
    }


    /**
     * Does no scene work itself: all per-frame updating happens inside
     * app.scene.SceneManager.update.
     */
    public void onDrawFrame(GL10 gl) {

        app.scene.SceneManager.getInstance().update(frameBuffer);
    }


    // 切换场景
    public void changeScene(int sceneIndex) {
        // The loop repeats only when a redirect rewrites sceneIndex, so every check runs again
        // against the new target; the break at the end leaves after one switch.
        while (true) {

            if (GameConfig.currentSceneId == sceneIndex) {
                return;
            }

            // When lotteryScreenEnabled is off, scene 14 becomes scene 7.
            if (sceneIndex == 14 && !GameConfig.lotteryScreenEnabled) {
                sceneIndex = 7;
                continue;
            }

            // For the two listed app ids, a request for scene 14 on map 0 with vibrateOnHit off
            // and stage index 0 or 1 goes to scene 7 instead.
            if ((GameManager.getAppId() == 8413 || GameManager.getAppId() == 8484) && sceneIndex == 14 && GameManager.getGameState().getMapIndex() == 0 && !GameConfig.vibrateOnHit && GameManager.getGameState().getStageIndex() < 2) {
                sceneIndex = 7;
                continue;
            }

            // 场景 12 需要该功能已开启，否则不切换
            if (sceneIndex == 12 && !GameManager.getInstance().textureCache.requestState(64)) {
                // Returns before any state changes, so currentSceneId and previousSceneId keep
                // their values.
                return;
            }

            // Builds the screen object only when app.scene.SceneManager reports no scene for this
            // index, and the object is not kept here. An index with no case builds nothing and
            // still goes on to switch.
            if (!app.scene.SceneManager.getInstance().hasScene(sceneIndex)) {
                switch (sceneIndex) {
                    default:
                        break;
                    case 0:
                        new SplashScreen();
                        break;
                    case 1:
                        new LoadingScreen();
                        break;
                    case 2:
                        new BattleScene();
                        break;
                    case 3:
                        new BaseScreen();
                        break;
                    case 4:
                        new MissionSelectScreen();
                        break;
                    case 5:
                        new WeaponScreen();
                        break;
                    case 6:
                        new ProgressScene();
                        break;
                    case 7:
                        new MissionResultScreen();
                        break;
                    case 8:
                        new FailScreen();
                        break;
                    case 9:
                        new UpgradeScreen();
                        break;
                    case 10:
                        new ShopScreen();
                        break;
                    case 11:
                        new MainMenuScene();
                        break;
                    case 12:
                        new PvpScreen();
                        break;
                    case 13:
                        new PvpResultScreen();
                        break;
                    case 14:
                        new LotteryScreen();
                        break;
                    case 15:
                        new LoadingScene();
                        break;
                    case 16:
                        new ModeSelectPage();
                        break;
                    case 17:
                        new EndlessScreen();
                        break;
                    case 18:
                        new EndlessResultScreen();
                        break;
                    // Index 100 is not a scene: it only shows the dialog and returns, leaving
                    // currentSceneId and previousSceneId untouched.
                    case 100:
                        LuckyDrawDialog.getInstance().show();
                        return;
                }
            }

            // previousSceneId keeps the scene being left.
            GameConfig.previousSceneId = GameConfig.currentSceneId;
            // currentSceneId is still the scene being left here. Going from 2 to 14 skips the
            // music and the loading detour, but leaving 14 for any target takes them.
            if (GameConfig.currentSceneId == 1) {
                GameManager.getInstance().textureCache.initGame();
            } else if ((GameConfig.currentSceneId == 2 && sceneIndex != 14) || GameConfig.currentSceneId == 14) {
                MusicManager.playMusic("music_main.ogg");

                // With lowMemoryMode, leaving scene 2 or 14 goes to loading scene 15, and the
                // target is stored in sceneAfterLoading.
                if (GameConfig.lowMemoryMode) {
                    if (!app.scene.SceneManager.getInstance().hasScene(15)) {
                        new LoadingScene();
                    }
                    app.scene.SceneManager.getInstance().switchScene(15);
                    GameConfig.currentSceneId = 15;
                    GameConfig.sceneAfterLoading = sceneIndex;
                    return;
                }
            }

            // Scene 2 switches later through an action run on the current scene, so currentSceneId
            // keeps the old value until SceneSwitchTask runs.
            if (sceneIndex == 2) {
                float delay = 0.01F;

                // Coming from scene 6 waits 0.3 s and keeps gameData; any other source waits 0.01
                // s after releasing it.
                if (GameConfig.currentSceneId == 6) {
                    delay = 0.3F;
                } else {
                    GameManager.getPlayerState().gameData.releaseAll();
                }

                GameManager.getPlayerState().enabled = false;
                GameManager.getPlayerState().effects.clearQueues();
                DelayAction delayAction = new DelayAction(delay);
                SceneSwitchTask sceneSwitchTask = new SceneSwitchTask(SceneManager.this, sceneIndex);
                Scene currentScene = app.scene.SceneManager.getInstance().getCurrentScene();
                Sequence sequence = new Sequence(delayAction, sceneSwitchTask);
                ActionRunner.getInstance().runAction(currentScene, sequence);
            } else {
                // Other targets switch within this call, and only this path shows the guide and
                // schedules the daily quest refresh.
                if (sceneIndex == 0) {
                    MusicManager.playMusic("music_main.ogg");
                }

                app.scene.SceneManager.getInstance().switchScene(sceneIndex);
                GameConfig.currentSceneId = sceneIndex;
                GuideController.getInstance().show();
                DailyQuestManager.getInstance().scheduleRefresh();
            }
            break;
        }
    }

}
