package com.jallatro.ui.stage;

import com.jallatro.tools.GameConfig;

/**
 * Background thread that eases the bar toward GameConfig.loadingProgressTarget and starts the open
 * animation when it reaches 100.
 */
final class ProgressThread3 extends Thread {
    private float changeR = 0.0f;
    final LoadingScreen screen;

    ProgressThread3(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Step size per tick is loadingBarSpeed / 60 percent; if loadingBarSpeed is 0 and the
        // target never reaches 100, the loop never ends.
        this.changeR = GameConfig.loadingBarSpeed;
        float tick = 0.0f;
        while (this.screen.progress < 100.0f) {
            try {
                if (this.screen.progress < GameConfig.loadingProgressTarget) {
                    // Once loading reports 100, the step grows by 2 every tick so the bar catches
                    // up quickly.
                    if (GameConfig.loadingProgressTarget == 100) {
                        this.changeR = this.changeR + 2.0f;
                    }

                    this.screen.progress = this.screen.progress + this.changeR / 60.0f;
                    // Progress never overtakes the reported stage.
                    if (this.screen.progress > ((float) GameConfig.loadingProgressTarget)) {
                        this.screen.progress = ((float) GameConfig.loadingProgressTarget);
                    }
                    this.screen.setProgress(this.screen.progress);
                }

                if (tick > 60.0f) {
                    tick = this.screen.progress * 60.0f / 100.0f;
                }

                tick = tick + 1.0f;
                // About 15 ms per tick; an interrupt is logged and the loop continues.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        LoadingScreen.playOpenAnimation(this.screen);
    }


}
