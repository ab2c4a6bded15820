/*
 * Plays sound effects through the renderer's shared SoundPool and background music through a
 * single MediaPlayer, all held in static fields. The constructor sets the activity that playMusic
 * uses to open assets. GameConfig.audioActive acts as the master gate: pauseMusic clears it and
 * resumeMusic sets it again, and playEffect, playMusic and playAlarm do nothing while it is off.
 * Effect keys map to pool sound ids through SceneRenderer.cache, which SoundLoader fills, and
 * playSoundThrottled limits how often the rapid fire keys can play.
 */
package com.jallatro.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.threed.jpct.Logger;
import com.jallatro.main.SceneRenderer;
import com.jallatro.tools.GameConfig;

import java.io.IOException;

public final class MusicManager {
    /**
     * Set only when pauseMusic actually stopped playing music, so resumeMusic restarts only that
     * music.
     */
    protected static boolean paused;
    public static AudioManager audioManager;
    private static Activity activity;
    public static int currentSoundId;
    private static boolean musicStarted;
    public int playCount; 
    protected static MediaPlayer mediaPlayer;
    /**
     * Count of extra rapid sounds played in the current one-second window that starts at
     * lastRapidTime.
     */
    protected static int rapidCount;
    protected static long lastRapidTime;

    
    /**
     * Each instance replaces the shared static player and activity.
     */
    public MusicManager(final Activity activity) {
        this.playCount = 0;
        MusicManager.mediaPlayer = new MediaPlayer();
        MusicManager.activity = activity;
    }
    
    public static int playEffect(final int n, final int n2) {
        int play=0;
        // Effects play only while playback is allowed (audioActive, cleared while paused) and sound
        // is on. Keys above 250 are ignored. The result is 0 when nothing plays.
        if (GameConfig.audioActive && GameConfig.soundEnabled && n <= 250) {
            // The cache maps a game key to the pool's sound id; a negative id plays nothing.
            final int intValue = SceneRenderer.cache.get(n);
            if (intValue >= 0) {
            	// Plays at full volume on both channels at normal rate; n2 is the SoundPool loop
            	// count, where 0 means play once and -1 means loop forever. The returned stream id
            	// is what stopEffect takes.
            	play = SceneRenderer.soundPool.play(intValue, 1.0f, 1.0f, 0, n2, 1.0f);
            }
        }
        return play;
    }
    public static void pauseMusic() {
        // Clears the gate first, so effects and new music stay silent even when there is no
        // player.
        GameConfig.audioActive = false;
        if (MusicManager.mediaPlayer == null) {
            Logger.log("error:No mediaPlayer is playing.");
            return;
        }
        if (MusicManager.mediaPlayer.isPlaying()) {
            MusicManager.mediaPlayer.pause();
            MusicManager.paused = true;
        }
    }
    
    public static void playSoundThrottled(final int n) {
        boolean play = true;
        switch (n) {
            case 17:
            case 18:
            case 19:
            case 20: {
                // enemy fire sounds play at most a few times per second
                final long currentTimeMillis = System.currentTimeMillis();
                // lastRapidTime starts at 0, so the first call always opens a window. Within one
                // window the opening call plays, the next two raise rapidCount to 1 and 2 and
                // play, and any later call is dropped, so at most three play per second.
                if (currentTimeMillis - MusicManager.lastRapidTime > 1000L) {
                    MusicManager.lastRapidTime = currentTimeMillis;
                    MusicManager.rapidCount = 0;
                }
                else if (MusicManager.rapidCount > 1) {
                    play = false;
                }
                else {
                    ++MusicManager.rapidCount;
                }
                break;
            }
            default: {
                break;
            }
        }
        if (play) {
            playEffect(n, 0);
        }
    }
    
    public static void playMusic(final String s) {
        if (!GameConfig.audioActive) {
            return;
        }
        // With music off, only musicStarted is cleared; a track already playing keeps going.
        if (!GameConfig.musicEnabled) {
            MusicManager.musicStarted = false;
            return;
        }
        if (MusicManager.mediaPlayer == null) {
            MusicManager.mediaPlayer = new MediaPlayer();
        }
        prepare: {
            final AssetFileDescriptor openFd;
            try {
                openFd = MusicManager.activity.getAssets().openFd("sounds/" + s);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Logger.log("Tried creating Music with missing asset ... " + s);
                // A missing asset ends the process.
                System.exit(0);
                break prepare;
            }
            try {
                MusicManager.mediaPlayer.reset();
                MusicManager.mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                // 3 is AudioManager.STREAM_MUSIC, so volume follows the media stream.
                MusicManager.mediaPlayer.setAudioStreamType(3);
                openFd.close();
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
                Logger.log("Error setting data source in Music.play, IO exception");
                System.exit(0);
                break prepare;
            }
            catch (IllegalStateException ex4) {
                ex4.printStackTrace();
                Logger.log("Error setting data source in Music.play, fail ...");
                // IllegalStateException only logs and leaves the block, so the start below still
                // runs.
                break prepare;
            }
            try {
                MusicManager.mediaPlayer.prepare();
            }
            catch (Exception ex3) {
                ex3.printStackTrace();
                Logger.log("Error preparing MediaPlayer");
                System.exit(0);
            }
        }
        if (MusicManager.mediaPlayer == null) {
            Logger.log("error:MediaPlayer hasn't prepared.");
        } else {
            // The track loops until pauseMusic or another playMusic call.
            MusicManager.mediaPlayer.setLooping(true);
            MusicManager.mediaPlayer.start();
        }
        MusicManager.musicStarted = true;
    }
    
    public static void resumeMusic() {
        // Sets the gate again even with no player, so effects work after a resume.
        GameConfig.audioActive = true;
        if (MusicManager.mediaPlayer == null) {
            Logger.log("error:No mediaPlayer is playing.");
            return;
        }
        if (MusicManager.paused) {
            MusicManager.mediaPlayer.start();
            MusicManager.paused = false;
        }
    }
    
    public static void stopEffect(final int n) {
        SceneRenderer.soundPool.stop(n);
    }
    
    public static void loopAlarm(final int n, final int n2) {
        SceneRenderer.soundPool.setLoop(22, 0);
    }
    
    public static MediaPlayer getMediaPlayer() {
        return MusicManager.mediaPlayer;
    }

    public static void playAlarm(final int n, final int n2) {
        // Goes through the throttle with key 22, which lies outside 17..20, so it is never
        // rate-limited; playEffect then checks soundEnabled again.
        if (!GameConfig.audioActive) {
            return;
        }
        if (GameConfig.soundEnabled) {
            playSoundThrottled(22);
        }
    }
    
    static {
        MusicManager.paused = false;
        // -1 marks that no sound id is stored yet.
        MusicManager.currentSoundId = -1;
        MusicManager.musicStarted = false;
    }
}
