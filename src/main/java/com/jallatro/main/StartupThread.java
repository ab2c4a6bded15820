/*
 * Startup loading run by startInit: sets progress 99, schedules the clock start, releases in-game
 * textures in low-memory mode, waits two seconds, loads menu resources, then sets 100.
 */
package com.jallatro.main;

import com.jallatro.tools.GameConfig;

final class StartupThread extends Thread {
    final GameController owner;

    StartupThread(GameController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameConfig.loadingProgressTarget = 99;

        owner.scheduleTimer();
        if (GameConfig.lowMemoryMode) {
            GameController.initLevel();
        }

        try {
            // An interrupt only cuts this wait short; loading still continues.
            sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        GameController.loadResources();
        GameConfig.loadingProgressTarget = 100;
    }
}
