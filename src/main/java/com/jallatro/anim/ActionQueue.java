/*
 * Runs every pending Action on each update call, passing each the time since the previous call.
 * Actions enqueued while the loop runs go to a deferred list and are merged before the next loop,
 * so enqueue never alters the pending list during its iteration. A dope request slows actions that
 * are not realtime to a third of clock time until the clock's "Dope" cooldown of 6000 ms passes.
 * After that, the battle scene shows its dope effect.
 */
package com.jallatro.anim;

import app.scene.SceneManager;
import app.action.Action;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionQueue {
  private ArrayList pending = new ArrayList();
  private ArrayList deferred = new ArrayList();
  private boolean updating = false;

  private final int mode = 1;
  /**
   * Divisor applied to elapsed time for actions whose realTime is false: 1 normally and 3 during
   * dope.
   */
  private int timeScale = 1;
  private boolean dopeRequested = false;
  private long lastTime = 0; 

  public final void clear() {
    this.pending.clear();
    this.deferred.clear();
    this.dopeRequested = false;
    this.timeScale = 1;
  }

  public final void enqueue(Action action) {
    // Actions enqueued from inside an action's update land here and join the pending list on the
    // next update.
    if (this.updating) {
      this.deferred.add(action);
    } else {
      this.pending.add(action);
    } 
  }

  public final void requestDope() {
    this.dopeRequested = true;
  }

  public final boolean isDopeRequested() {
    return this.dopeRequested;
  }

  public final void update() {
    if (this.dopeRequested) {
      // For example, 60 ms since the last update gives each non-realtime action 20 ms while the
      // scale is 3.
      this.timeScale = 3;
      if (GameManager.getPlayerState().clock.tryCooldown("Dope", 6000L, false)) {
        this.timeScale = 1;
        this.dopeRequested = false;
        ((BattleScene)SceneManager.getInstance().getScene(2)).showDopeEffect(1);
      } 
    } 
    // Seeds lastTime on the first update, so actions receive the time since that call instead of
    // the clock's whole total.
    if (this.lastTime == 0L) {
      this.lastTime = GameManager.getPlayerState().clock.getTotalTime();
    }
    Iterator<Action> iterator = this.deferred.iterator();
    while (iterator.hasNext()) {
      Action action = iterator.next();
      this.pending.add(action);
    } 
    this.deferred.clear();
    this.updating = true;
    iterator = this.pending.iterator();
    while (iterator.hasNext()) {
      Action action = iterator.next();
      if (action.isDone()) {
        iterator.remove();
      }
      // Measured against the time stored at the end of the previous update, which is written only
      // after every action has run.
      long elapsed = GameManager.getPlayerState().clock.getTotalTime() - this.lastTime;
      if (action.realTime) {
        action.update(elapsed, null);
        continue;
      }
      action.update(elapsed / this.timeScale, null);
    } 
    this.updating = false;
    this.lastTime = GameManager.getPlayerState().clock.getTotalTime();
  }

  public final void clearQueues() {
    this.pending.clear();
    this.deferred.clear();
  }
}
