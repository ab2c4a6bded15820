/*
 * A clickable scene node that draws one named texture and switches between normal, pressed and
 * disabled texture names. It registers itself with the shared touch dispatcher when built and
 * unregisters in clearChildren. Touch down inside the hit area marks it pressed and calls onPress.
 * A later release always restores the normal look through onCancel, and calls onClick only if the
 * release point is still inside the hit area. setState chooses the texture and, while auto-size is
 * on, resizes the node to that texture around its current centre.
 */
package app.scene;

import app.touch.TouchDispatcher;
import app.touch.TouchListener;

import com.threed.jpct.FrameBuffer;

import com.jallatro.main.GameManager;

import com.jallatro.tools.SpriteDrawer;

public class Button2 extends SceneNode implements TouchListener {

    private String text = new String();
    private String normalText = new String();
    private String pressedText = new String();
    private String disabledText = new String();
    private Rect2 hitArea = new Rect2();

    /**
     * While false, states 0 and 1 are ignored by setState and onTouchDown will not start a press;
     * state 2 still applies.
     */
    private boolean enabled = true;
    private int priority = 0;
    private boolean unusedFlag = false;

    /**
     * Set by onTouchDown and cleared on release or disable, so a release only counts when it
     * follows a press on this button.
     */
    protected boolean pressed = false;
    private boolean sticky = false;
    /**
     * When true, every setState call resizes the node to the chosen texture's size.
     */
    private boolean autoSize = true;


    /**
     * 构造函数
     * @param text 字符串
     * @param x X坐标
     * @param y Y坐标
     */
    public Button2(String text, float x, float y) {
        Point point = new Point(x, y);
        Size size = new Size(0f, 0f);
        setPosition(point.x, point.y);
        setSize(size.width, size.height);
        setScaleX(1.0F, true);
        setScaleY(1.0F, true);
        setText(text);
        // Registration comes last, after the text and size are set. The dispatcher keeps this
        // listener until clearChildren removes it.
        TouchDispatcher.getInstance().addListener(this);
    }

    /**
     * 重写父类的该方法，先从触摸分发器中移除，然后调用父类相关方法清除子节点
     */
    @Override
    public final void clearChildren() {
        TouchDispatcher.getInstance().removeListener(this);
        super.clearChildren();
    }

    /**
     * 设置按钮的状态(按下、弹起、禁用等状态),根据相关状态记录
     * 类似字符串按钮的尺寸等。
     */
    public final void setState(byte btState) {
        // State codes: 2 is disabled, 0 is normal and 1 is pressed. Disabled falls back to the
        // normal texture when no disabled texture is set.
        if (btState == 2) {
            if (disabledText.length() > 0) {
                text = disabledText;
            } else {
                text = normalText;
            }
        } else {
            if (!enabled) {
                return;
            } else {
                if (btState == 0) {
                    text = normalText;
                } else if (btState == 1) {
                    // A pressed state with no pressed texture keeps whatever texture is already
                    // showing.
                    if (pressedText.length() > 0) {
                        text = pressedText;
                    }
                }
            }
        }
        if (autoSize) {
            // The new size comes from the texture's own pixel size, looked up by its name.
            Size size = new Size(GameManager.getInstance().payManager
                    .getTextureWidth(text), GameManager.getInstance().payManager
                    .getTextureHeight(text));
            // Shifting by half the size change keeps the centre fixed. Going from 100 wide to 80
            // wide moves x right by 10.
            setPosition(position.x
                            + (getSize().width - size.width) / 2.0F,
                    position.y
                            + (getSize().height - size.height) / 2.0F);
            setSize(size.width, size.height);
        }
    }

    /**
     * 设置触摸优先级，并重新排序监听者
     */
    @Override
    public final void setPriority(int pri) {
        priority = pri;
        // Sorting refreshes the dispatcher's depth order; during a dispatch the sort is put off
        // until the dispatch ends.
        TouchDispatcher.getInstance().sortListeners();
    }

    @Override
    public final void render(Object param) {
        if (isDrawable()) {
            // 绘制按钮纹理
            try {
                // Source coordinates are the offset of worldBounds from the transform origin and
                // its size, divided by the scale. The destination is worldBounds itself. A drawing
                // exception is swallowed so that children still render.
                SpriteDrawer.drawTexture(
                        (FrameBuffer) param,
                        text,
                        (int) ((worldBounds.origin.x - getTransform().origin.x) / scaleX),
                        (int) ((worldBounds.origin.y - getTransform().origin.y) / scaleY),
                        (int) worldBounds.origin.x,
                        (int) worldBounds.origin.y,
                        (int) (worldBounds.size.width / scaleX),
                        (int) (worldBounds.size.height / scaleY),
                        (int) worldBounds.size.width, (int) worldBounds.size.height,
                        alpha, false, null);
            } catch (Exception e) {
            }
            super.render(param);
        }
    }

    public final void setText(String text) {
        normalText = text;
        Size size = new Size(GameManager.getInstance().payManager
                .getTextureWidth(text), GameManager.getInstance().payManager
                .getTextureHeight(text));
        // Sizing to the texture before setState means the auto-size centring below shifts the
        // position by zero.
        setSize(size.width, size.height);

        setState((byte) 0);


    }

    public final void setSticky(boolean sticky) {
        this.sticky = true;
    }

    @Override
    public boolean onTouchMove(Point point) {
        return false;
    }

    @Override
    public final void setEnabledRecursive(boolean enable) {
        // Disabling also drops a press in progress, so the matching release will not click.
        enabled = enable;
        if (!enable) {
            setState((byte) 2);
            pressed = false;
        }
        super.setEnabledRecursive(enable);
    }

    public final void setHitArea(Rect2 rect) {
        hitArea = rect;
    }

    public final void setPressedText(String str) {
        pressedText = str;
    }

    @Override
    public final boolean onTouchRelease(Point point) {
        boolean result = false;
        if (pressed) {
            // The normal look is restored before the click test, whether or not the click fires.
            onCancel();
            pressed = false;
            if (getHitArea().contains(point.x, point.y)) {
                // onClick's return value goes back to the dispatcher, and true stops the release
                // from reaching later listeners.
                result = onClick();
            }
        }
        return result;
    }

    public final void setDisabledText(String str) {
        disabledText = str;
    }

    @Override
    public final boolean isMultiTouch() {
        return sticky;
    }

    @Override
    public boolean onTouchDown(Point point) {
        if (enabled && getHitArea().contains(point.x, point.y)) {
            pressed = true;
            onPress();
        }
        // Touch down is never consumed, so listeners after this one still see the press.
        return false;
    }

    public final void disableAutoSize(boolean disable) {
        autoSize = false;
    }

    public final String getNormalText() {
        return normalText;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final Rect2 getHitArea() {
        // A hit area with zero width or height means the whole worldBounds, returned as the same
        // object. Otherwise its origin is an offset from worldBounds: bounds at (100,50) with area
        // (10,5,30,20) test (110,55,30,20).
        if ((hitArea.size.width == 0.0D)
                || (hitArea.size.height == 0.0D)) {
            return worldBounds;
        }

        return new Rect2(worldBounds.origin.x + hitArea.origin.x,
                worldBounds.origin.y + hitArea.origin.y, hitArea.size.width,
                hitArea.size.height);
    }

    public boolean onClick() {
        // The default click consumes the release; subclasses override this to act and choose
        // whether to stop delivery.
        return true;
    }

    @Override
    public final int getDepth() {
        // Priority is the depth the dispatcher sorts by and compares against its maxDepth.
        return priority;
    }

    public void onPress() {
        setState((byte) 1);
    }

    public void onCancel() {
        setState((byte) 0);
    }
}
