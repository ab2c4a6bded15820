/*
 * Runs after BladeFall has ended. For its step count it keeps shifting the DropBlade by fallSpeed
 * and loops parachute animation 2.
 */
package com.jallatro.ai;

/**
 * 着陆后的动作
 * <p>
 * 每步继续按 fallSpeed 平移，并播放降落伞模型的第2段动画。
 */
public final class BladeSink extends PlayerTrackingAction {

    final DropBlade owner9;
    private float progress = 0.0f;

    public BladeSink(DropBlade droneBlade) {
        super(droneBlade, 0.0f, 1.0f, 5, 1);
        this.owner9 = droneBlade;
        super.addTarget(droneBlade, 21);
        super.addTarget(droneBlade.gun, 21);
    }

    @Override
    public final void onStep() {
        super.onStep();
        this.owner9.translate(0.0f, this.owner9.fallSpeed, 0.0f);
        this.owner9.bladeModel.animate(this.progress, 2);
        // Steps of 0.05 wrap progress back to 0 after about 20 steps, which is 50 times faster
        // than BladeFall's loop of 0.001 per step.
        this.progress += 0.05f;
        this.progress = this.progress > 1.0f ? 0.0f : this.progress;
    }
}
