/*
 * The callbacks TouchDispatcher uses: depth orders delivery and is capped by maxDepth,
 * isMultiTouch admits a listener while several pointers are down, and each handler's return value
 * decides whether delivery stops.
 */
package app.touch;

import app.scene.Point;

public interface TouchListener {

    boolean isMultiTouch();

    /**
     * 设置对象的深度（多个按钮叠加时，确定哪个按钮被点击）
     */
    void setPriority(int priority);

    /**
     * 返回对象的深度
     */
    int getDepth();

    /**
     * Touch相关的处理：
     * 如果消化了就返回true，并且停止向下传递事件。否则返回false，继续向下传递事件。
     */
    boolean onTouchDown(Point point);

    boolean onTouchMove(Point point);

    boolean onTouchRelease(Point point);
}
