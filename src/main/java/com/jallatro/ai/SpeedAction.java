/*
 * An interpolation that walks an actor along its track. Each update turns delta into a distance
 * (speed × delta) before the base update runs the steps. A step that reaches the track's next
 * point advances the track by one. On a frame with weight 0 and step 100 it reports the path
 * complete; otherwise it finishes.
 */
package com.jallatro.ai;

import com.jallatro.anim.InterpolateAction;
import com.jallatro.main.GameManager;

import app.action.ActionEvent;

public class SpeedAction extends InterpolateAction {

    public SpeedAction(Actor host, float startValue, float endValue, long duration, int cycles, float speed) {
        super(startValue, endValue, duration, cycles);
        this.speed = 0.0F;
        this.elapsed = 0.0F;
        this.owner = host;
        this.speed = speed;
    }

    @Override
    protected void onStep() {
        if (this.owner.moveToward(this.owner.getTrack().peekNext(), this.elapsed)) {
            this.owner.getTrack().advance(1);
            if (this.owner.getTrack().getFrame().getWeight() == 0 && this.owner.getTrack().getFrame().getStep() == 100) {
                GameManager.getPlayerState().onPathComplete(this.owner);
            } else {
                this.finish();
            }
        }
    }

    @Override
    public final void update(long delta, ActionEvent action) {
        // For example, speed 0.01 and delta 16 give 0.16 of movement for this update's steps.
        this.elapsed = this.speed * (float)delta;
        super.update(delta, action);
    }

    final Actor owner;
    protected float speed;
    protected float elapsed;
}
