/*
 * Loads the game's .ogg effects from the assets "sounds/" folder into SceneRenderer's shared
 * SoundPool and records each pool sound id in SceneRenderer.cache under a fixed numeric key that
 * MusicManager.playEffect later looks up. loadCommonSounds fills menu keys 40 to 60 on every call.
 * loadGameSounds fills in-battle keys 0 to 38, leaving 13 unused, and does so only on the first
 * call for each instance. The constructor also creates the MusicManager, which sets the activity
 * MusicManager needs.
 */
package com.jallatro.audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.util.Log;

import com.jallatro.main.SceneRenderer;

import java.io.IOException;

public final class SoundLoader{
    /**
     * These keys match the Combo1 to Combo7 files that loadGameSounds loads, in order.
     */
    public static final int[] COMBO_SOUND_IDS = {32, 33, 34, 35, 36, 37, 38};
    /**
     * Guards loadGameSounds so each instance loads the battle sounds only once.
     */
    private boolean loaded;
    MusicManager musicManager;
    public Context context;
    public Resources resources;
    
    public SoundLoader(final Activity activity){
     this.loaded = false;
     this.musicManager = null;
     this.context = null;
     this.resources = null;
     // Creating the MusicManager here replaces the shared MediaPlayer and sets the activity
     // MusicManager uses to open music assets.
     this.musicManager = new MusicManager(activity);
     this.resources = activity.getResources();
    }
   
    /**
     * Maps key n to the sound id returned by SoundPool.load, and also passes n as the load
     * priority argument. Keys must stay at 250 or below for playEffect to play them.
     */
    private void loadSound(final String s, final int n) {
        AssetFileDescriptor fd = null;
        try {
            fd = this.resources.getAssets().openFd("sounds/" + s);
        }
        catch (IOException ex) {
            Log.v("CL", "加载音效出错" + s);
            ex.printStackTrace();
        }
        // An existing cache entry for the same key is replaced, and the earlier sound stays loaded
        // in the pool.
        SceneRenderer.cache.put(n, SceneRenderer.soundPool.load(fd, n));
    }
    
    /**
     * No guard here, so each call loads these menu sounds into the pool again under the same keys.
     */
    public final void loadCommonSounds() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Key 42 is skipped in this range.
        this.loadSound("Main_Open.ogg", 40);
        this.loadSound("Main_BackDown.ogg", 41);
        this.loadSound("Main_NameHit.ogg", 43);
        this.loadSound("Main_LeftArm.ogg", 44);
        this.loadSound("Main_RightArm.ogg", 45);
        this.loadSound("Main_BottomArm.ogg", 46);
        this.loadSound("Main_BtnMove.ogg", 47);
        this.loadSound("Common_BtnClick.ogg", 50);
        this.loadSound("Common_Move.ogg", 51);
        this.loadSound("Common_MoneyReduce.ogg", 52);
        this.loadSound("Common_ShowDlg.ogg", 53);
        this.loadSound("Weapon_Strengthen.ogg", 54);
        this.loadSound("GetPrize.ogg", 56);             // 获得奖励 成功 拿起
        this.loadSound("Suc_Star.ogg", 57);             // 成功 获得星星
        this.loadSound("Lottery_MoveOut.ogg", 58);
        this.loadSound("Game_Win.ogg", 59);
        this.loadSound("CJ_Sound.ogg", 60);
        // 载入声音消耗时间为：
      Log.e("XIAOYU", "加载声音消耗时间为：" + (System.currentTimeMillis() - currentTimeMillis));
    }
    
    public final void loadGameSounds() {
        if (!this.loaded) {
            this.loaded = true;
            // The elapsed time logged at the end covers only this loading block.
            final long currentTimeMillis = System.currentTimeMillis();
            this.loadSound("Aim_Down.ogg", 0);
            this.loadSound("Aim_Up.ogg", 1);
            this.loadSound("Aim_In.ogg", 2);
            this.loadSound("Aim_Out.ogg", 3);
            this.loadSound("TimeCount.ogg", 4);
            this.loadSound("Failed.ogg", 5);     /* 5 失败记过 */
            this.loadSound("Fire0.ogg", 6);
            this.loadSound("Fire1.ogg", 7);
            this.loadSound("Fire2.ogg", 8);
            this.loadSound("Fire3.ogg", 9);
            this.loadSound("Fire4.ogg", 10);
            this.loadSound("Fire5.ogg", 11);
            this.loadSound("Reload.ogg", 12);  //装弹
            this.loadSound("AI_Run.ogg", 14);
            this.loadSound("AI_Hurt.ogg", 15);
            this.loadSound("AI_Die.ogg", 16);
            // Keys 17 to 20 are the ones playSoundThrottled rate-limits to three plays per second.
            this.loadSound("diren_fire1.ogg", 17);
            this.loadSound("diren_fire2.ogg", 18);
            this.loadSound("diren_fire3.ogg", 19);
            this.loadSound("diren_fire4.ogg", 20);
            /* 30-40  战报声音*/
            this.loadSound("Battle_Tip_RPG.ogg", 30);
            this.loadSound("HeadShot.ogg", 31);       //爆头
            
            this.loadSound("Combo1.ogg", 32);  //连击一
            this.loadSound("Combo2.ogg", 33);
            this.loadSound("Combo3.ogg", 34);
            this.loadSound("Combo4.ogg", 35);
            this.loadSound("Combo5.ogg", 36);
            this.loadSound("Combo6.ogg", 37);
            this.loadSound("Combo7.ogg", 38);
            this.loadSound("boom.ogg", 21);
            // Key 22 is the sound that MusicManager.playAlarm plays.
            this.loadSound("ShouLeiDiDi.ogg", 22);
            this.loadSound("HeartBeat.ogg", 23);
            
            // Logs the elapsed milliseconds on the error level under the XIAOYU tag.
            Log.e("XIAOYU", "加载游戏内声音消耗时间为：" + (System.currentTimeMillis() - currentTimeMillis));
        }
    }
}
