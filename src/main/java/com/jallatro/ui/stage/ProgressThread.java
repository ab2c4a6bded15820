package com.jallatro.ui.stage;

import com.jallatro.tools.GameConfig;

/**
 * Moves host.progress toward GameConfig.loadingProgressTarget every 15ms and calls
 * LoadingScene.playOpenAnimation once progress reaches 100.
 */
final class ProgressThread extends Thread {
   final LoadingScene host;
   private float step = 0.0F;

   ProgressThread(LoadingScene host) {
      this.host = host;
   }

   @Override
   public final void run() {
      // The starting step comes from loadingBarSpeed, and each tick adds step/60. For example,
      // a step of 6 gives 0.1 per tick.
      this.step = GameConfig.loadingBarSpeed;
      float frameCount = 0.0F;

      while(host.progress < 100.0F) {
         try {
            if (host.progress < (float)GameConfig.loadingProgressTarget) {
               // Once the target is 100 the step grows by 2 each tick, so the final stretch speeds
               // up.
               if (GameConfig.loadingProgressTarget == 100) {
                  this.step += 2.0F;
               }

               host.progress += this.step / 60.0F;
               // Clamps progress at the current target so the bar never passes the loaded stage.
               if (host.progress > (float)GameConfig.loadingProgressTarget) {
                  host.progress = (float)GameConfig.loadingProgressTarget;
               }

               host.setProgress(host.progress);
            }

            // frameCount is computed but never read outside this loop.
            if (frameCount > 60.0F) {
               frameCount = host.progress * 60.0F / 100.0F;
            }

            ++frameCount;
            Thread.sleep(15L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      LoadingScene.playOpenAnimation(host);
   }
}
