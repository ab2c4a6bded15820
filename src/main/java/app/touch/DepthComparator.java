/*
 * Orders listeners by ascending depth for the dispatcher's sort, so lower depths are offered
 * events first. A pair that involves null compares as equal.
 */
package app.touch;

import java.util.Comparator;

final class DepthComparator implements Comparator {
    final TouchDispatcher owner;

    DepthComparator(TouchDispatcher dispatcher) {
        owner = dispatcher;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        TouchListener listener1 = (TouchListener) obj;
        TouchListener listener2 = (TouchListener) obj2;

        int depth1 = 0;
        if (listener1 != null && listener2 != null) {
            depth1 = listener1.getDepth() - listener2.getDepth();
        }

        return depth1;
    }
}
