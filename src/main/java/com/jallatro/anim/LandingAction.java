/*
 * Over 800 ms, interpolates the actor's target 16 and the overlay's target 2. At init it turns the
 * actor toward the network config's center, hides the gun and shows the overlay. The first time
 * the actor's height jumps between steps, it hides the overlay and puts a Grenade from the actor
 * toward that center on the stage's action queue. finish restores the gun.
 */
package com.jallatro.anim;

import app.scene.SceneManager;
import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;
import com.jallatro.weapon.Grenade;

public final class LandingAction extends InterpolateAction {

  final AimSequence owner;

  Actor actor = null;
  Sprite3D overlay = null;
  Grenade cameraAction = null;

  private double lastY = 0.0D;
  private double currentY = 0.0D;
  /**
   * Latches the launch so that only one grenade is enqueued per run; onComplete clears the latch.
   */
  private boolean triggered = false;

  public LandingAction(AimSequence owner, Actor actor, Sprite3D overlay) {
    super(0.0F, 1.0F, 800L, 1);
    this.owner = owner;
    super.addTarget(actor, 16);
    super.addTarget(overlay, 2);
    this.actor = actor;
    this.overlay = overlay;
  }

  @Override
  public final void onStep() {
    super.onStep();
    SimpleVector vector = actor.getTransformedCenter();
    this.currentY = vector.y;
    // Compares against the previous step's height, because lastY follows every step until the
    // first rise of at least 0.2. For example, with lastY at 1.0, a step at 1.25 launches, while a
    // step at 1.1 only moves lastY to 1.1.
    if (this.currentY >= this.lastY + 0.20000000298023224) {
      if (!this.triggered) {
        this.overlay.setVisibility(false);
        this.overlay.getTransformedCenter();
        this.cameraAction = new Grenade(this.actor, vector, GameManager.getNetConfig().getTransformedCenter());
        GameManager.getPlayerState().stage.actionQueue.enqueue(this.cameraAction);
        this.triggered = true;
      }
    } else {
      this.lastY = this.currentY;
    }
  }

  @Override
  public final void init() {
    super.init();
    GameManager.getPlayerState();
    SceneManager sceneManager = SceneManager.getInstance();
    sceneManager.getCurrentScene().onEvent(8, Integer.valueOf(3));
    this.actor.faceTarget(GameManager.getNetConfig().getTransformedCenter(), 0.0F);
    this.actor.gun.setVisibility(false);
    this.overlay.setVisibility(true);
    // Seeds the height baseline so the first step compares against the starting pose.
    this.lastY = this.actor.getTransformedCenter().y;
  }

  @Override
  public final void finish() {
    // Shows the gun again, which RaiseAction and this action's init hid.
    super.finish();
    this.overlay.setVisibility(false);
    this.actor.gun.setVisibility(true);
  }

  @Override
  public final void onComplete() {
    super.onComplete();
    this.triggered = false;
  }
}
