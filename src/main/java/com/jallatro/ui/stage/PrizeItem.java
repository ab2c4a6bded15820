package com.jallatro.ui.stage;

/**
 * One row of a lottery prize table: { type, id, count, weight, value }. A drawn prize is marked
 * unavailable.
 */
final class PrizeItem {
    final int type;
    final int id;
    final int count;
    final int weight;
    final int value;
    /**
     * Starts true for every row; only this flag changes after construction, the five values are
     * final.
     */
    boolean available = true;

    PrizeItem(int type, int id, int count, int weight, int value) {
        this.type = type;
        this.id = id;
        this.count = count;
        this.weight = weight;
        this.value = value;
    }
}
