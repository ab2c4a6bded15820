/*
 * A lazily created singleton that hands Android touch events to registered listeners in ascending
 * depth order. Listeners deeper than maxDepth are skipped. Delivery stops at the first listener
 * that returns true, except for multi-pointer moves. While a dispatch or sort runs, adds, removes
 * and clear are queued, and flushPending applies them afterwards. Nested sort requests during that
 * window are merged into a single final sort.
 */
package app.touch;

import android.view.MotionEvent;

import app.scene.Point;

import com.jallatro.tools.GameConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class TouchDispatcher {

    public static TouchDispatcher instance = null;

    // 储存所有的Listeners队列
    private List listeners = new ArrayList();

    //储存所有需要添加的listener对象，到分发结束时，才真正添加listener
    private List pendingAdd = new ArrayList();

    //储存所有需要删除的listener对象，到分发结束时，才真正删除listener
    private List pendingRemove = new ArrayList();

    //分发期间设置过maxDepth时为true，clear时保留该maxDepth
    private boolean priorityLocked = false;

    /**
     * Upper limit on listener depth; anything deeper is skipped in every event type.
     */
    private int maxDepth = 0;

    // 是否正在处理请求
    private boolean dispatching = false;

    // 等待clear
    private boolean clearRequested = false;

    /**
     * Marks that a sort was asked for while one could not run; while lockDepth is above zero it
     * also blocks sorting.
     */
    private boolean sortPending = false;

    private boolean enabled = true;

    /**
     * Nesting count for setLocked; sortPending is cleared only when it returns to zero.
     */
    private int lockDepth = 0;

    public static TouchDispatcher getInstance() {
        if (instance == null) {
            instance = new TouchDispatcher();
        }
        return instance;
    }


    private static Point getPointerPoint(int pid, MotionEvent event) {
        // The pointer index is turned into an id and back into an index, and the position is
        // divided by the base scale into game coordinates.
        int id = event.findPointerIndex(event.getPointerId(pid));
        return new Point(event.getX(id) / GameConfig.baseScaleX, event
                .getY(id) / GameConfig.baseScaleY);
    }

    private void flushPending(boolean sort) {
        boolean needSort = sort;

        // Clearing the flag first lets the add and remove calls below act at once instead of
        // queuing again.
        dispatching = false;
        // Holding the lock makes each addListener or removeListener call below only mark a sort,
        // so the queued changes lead to one sort at the end.
        setLocked(true);
        if (clearRequested) {
            clearRequested = false;
            // A clear requested during dispatch runs before queued adds, so listeners added in the
            // same dispatch survive it.
            TouchDispatcher.this.clear();
        }

        if (pendingAdd.size() != 0) {
            Object[] listenerArray = pendingAdd.toArray();
            TouchDispatcher dispatcher = TouchDispatcher.this;
            int length = listenerArray.length;
            for (int i = 0; i < length; i++) {
                TouchListener listener = (TouchListener) listenerArray[i];
                if (listener != null) {
                    dispatcher.addListener(listener);
                }
            }
            pendingAdd.clear();
            needSort = true;
        }

        if (pendingRemove.size() != 0) {
            Object[] listenerArray = pendingRemove.toArray();
            int length = listenerArray.length;
            for (int i = 0; i < length; i++) {
                TouchListener listener = (TouchListener) listenerArray[i];
                removeListener(listener);
                pendingAdd.remove(listener);
            }
            pendingRemove.clear();
            needSort = true;
        }

        setLocked(false);

        if (needSort) {
            sortListeners();
        }
    }

    private void setLocked(boolean lock) {
        if (lock) {
            lockDepth++;
            sortPending = true;
        } else {
            lockDepth--;
            if (lockDepth == 0) {
                sortPending = false;
            }
        }
    }

    public final void setMaxDepth(int depth) {
        if (dispatching) {
            // A depth set during dispatch survives the next clear, which would otherwise reset it
            // to 0.
            priorityLocked = true;
        }
        maxDepth = depth;
    }

    /**
     * 添加新的Listener对象。
     */
    public final void addListener(TouchListener listener) {
        if (listener != null) {
            if (dispatching) {
                //如果正在执行dispatching,那先放入到pendingAdd的队列里。
                //这个方法在flushPending中会执行。
                pendingAdd.add(listener);
            } else {
                //加入到队尾
                listeners.add(listener);
                sortListeners();
            }
        }
    }

    public final void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 根据id来处理事件。
     */
    public final boolean dispatchTouch(MotionEvent event) {
        // With nothing registered, disabled, or already dispatching, the event is reported as not
        // handled.
        if (listeners.size() == 0 && pendingAdd.size() == 0) {
            return false;
        }
        if (!enabled) {
            return false;
        }
        if (dispatching) {
            return false;
        }
        // The raw action keeps the pointer-index bits, which is why the second-pointer constants
        // are matched separately.
        int id = event.getAction();

        boolean handled = false;
        boolean multiTouch = false;
        Point point = new Point();

        // 多点触摸时，取按下或抬起的那个触点的坐标
        if (event.getPointerCount() > 1) {
            multiTouch = true;
            // With several pointers down, only the first two pointers' down or up events get a
            // point; any other action keeps the point at (0,0).
            if (id == MotionEvent.ACTION_POINTER_DOWN
                    || id == MotionEvent.ACTION_POINTER_UP) {
                point = getPointerPoint(0, event);
            } else if (id == MotionEvent.ACTION_POINTER_2_DOWN
                    || id == MotionEvent.ACTION_POINTER_2_UP) {
                point = getPointerPoint(1, event);
            }
        } else {
            point = new Point(event.getX() / GameConfig.baseScaleX, event
                    .getY() / GameConfig.baseScaleY);
        }

        // From here until flushPending, list changes made by listeners are queued, so the
        // iterators below never see the list change.
        dispatching = true;
        switch (id) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    TouchListener listener = (TouchListener) iterator.next();
                    if (listener == null) {
                        // 检测是否存在上一个控件销毁了，但是却还在触摸列表中
                        removeListener(listener);
                    } else {
                        // While several pointers are down, only listeners that opt in to
                        // multi-touch are offered the event.
                        if (!multiTouch || listener.isMultiTouch()) {
                            if (listener.getDepth() > maxDepth) {
                                continue;
                            }

                            boolean consumed = listener.onTouchDown(point);

                            if (consumed) {
                                // The first listener that consumes the down stops delivery to
                                // deeper listeners.
                                break;
                            }
                        }
                    }
                }
                handled = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                Iterator iterator1 = listeners.iterator();
                while (iterator1.hasNext()) {
                    TouchListener listener = (TouchListener) iterator1.next();
                    if (listener == null) {
                        // 检测是否存在上一个控件销毁了，但是却还在触摸列表中
                        removeListener(listener);
                    } else {
                        if (!multiTouch || listener.isMultiTouch()) {
                            if (listener.getDepth() > maxDepth) {
                                continue;
                            }
                            boolean consumed = listener.onTouchRelease(point);
                            if (consumed)
                                break;
                        }
                    }
                }
                handled = true;
                break;

            case MotionEvent.ACTION_MOVE:
                Iterator iterator2 = listeners.iterator();
                while (iterator2.hasNext()) {
                    TouchListener listener = (TouchListener) iterator2.next();
                    if (listener == null) {
                        // 检测是否存在上一个控件销毁了，但是却还在触摸列表中
                        removeListener(listener);
                    } else {
                        if (multiTouch && !listener.isMultiTouch()) {
                            continue;
                        }
                        if (listener.getDepth() > maxDepth) {
                            continue;
                        }
                        // Multi-pointer moves give each eligible listener both of the first two
                        // pointers. Return values are ignored there, so delivery never stops
                        // early.
                        if (multiTouch) {
                            listener.onTouchMove(getPointerPoint(0, event));
                            listener.onTouchMove(getPointerPoint(1, event));
                        } else {
                            boolean consumed = listener.onTouchMove(point);
                            if (consumed) {
                                break;
                            }
                        }
                    }
                }
                handled = true;
                break;
        }

        // Actions with no matching case still reach this flush and return false.
        flushPending(true);
        return handled;
    }

    public final void clear() {
        if (dispatching) {
            clearRequested = true;
        } else {
            // Unless a depth was set during the last dispatch, clearing also resets maxDepth to 0.
            listeners.clear();

            if (!priorityLocked) {
                maxDepth = 0;
            } else {
                priorityLocked = false;
            }
        }
    }

    public final void removeListener(TouchListener listener) {

        if (dispatching) {
            // Removal during dispatch waits in pendingRemove and takes effect in flushPending.
            pendingRemove.add(listener);
        } else {
            listeners.remove(listener);
            sortListeners();
        }
    }

    public final void sortListeners() {
        Comparator comparator;

        if (dispatching || sortPending) {
            sortPending = true;
        } else {
            comparator = new DepthComparator(this);
            // Setting dispatching during the sort queues any list changes made meanwhile;
            // flushPending then applies them and sorts once more if needed.
            dispatching = true;
            Collections.sort(listeners, comparator);
            flushPending(false);
        }
    }

    public final int getMaxDepth() {
        return maxDepth;
    }

}
