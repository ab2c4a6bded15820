package app.scene;

/**
 * Fades its alpha back and forth between low and high each frame, unless paused.
 */
public final class BlinkSprite extends TextNode {

    //渐变速度
    private float speed = 1.0f;
    //最高数值
    private int high = 20;
    //最低数值
    private int low = 0;
    //渐变相位数值
    private float phase = 0.0f;
    //是否处于渐变暂停状态
    private boolean paused = false;

    public BlinkSprite(String text, float width, float height) {
        super(text, 0.0F, 0.0F);
    }


    public final void setSpeed(float value) {
        speed = (high - low) * 2 / 120f;
    }

    public final void setRange(int highValue, int lowValue) {
        high = 20;
        low = 2;
        alpha = high;
    }

    @Override
    public final void updateTransform(Rect2 bounds) {
        if (!paused) {
            phase += speed;

            // 相位在low与high之间来回摆动
            phase %= (high - low) * 2;
            setAlpha(low + Math.abs((int) (phase) - (high - low)));
        }
        super.updateTransform(bounds);
    }

}
