package com.jallatro.ai;

/**
 * 伞降下落动作
 * <p>
 * 每步下降 fallSpeed 并播放降落伞第1段动画；
 * 高度不超过 3 时进入 landed 状态，随后隐藏降落伞并结束本动作。
 */
public final class BladeFall extends PlayerTrackingAction {

    final DropBlade owner10;
    private float progress = 0.0f;

    public BladeFall(DropBlade droneBlade) {
        // Ends only through finish() once landed. With height 100 and fallSpeed 0.1, that takes
        // about 970 steps to reach 3.
        super(droneBlade, 0.0f, 1.0f, 800, -1);
        this.owner10 = droneBlade;
        super.addTarget(droneBlade, 20);
        super.addTarget(droneBlade.gun, 20);
    }

    @Override
    public final void onStep() {
        boolean isOnGround = false;

        super.onStep();

        if (!owner10.landed) {
            // 垂直下落
            this.owner10.translate(0.0f, owner10.fallSpeed, 0.0f);
            this.owner10.getScale();
            this.owner10.height -= this.owner10.fallSpeed;

            // 判断是否着陆（高度<=3）
            this.owner10.landed = (owner10.height <= 3.0f && true);

            // 播放降落伞动画
            this.owner10.bladeModel.animate(this.progress, 1);
            this.progress += 0.001f;

            // 动画循环
            this.progress = this.progress > 1.0f ? 0.0f : this.progress;
        } else {
            // 着陆后隐藏降落伞并结束本动作
            this.owner10.bladeModel.setVisibility(isOnGround);
            finish();
        }
    }
}
