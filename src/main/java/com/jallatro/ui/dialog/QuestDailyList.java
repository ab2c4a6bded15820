/*
 * Scrolling list, 710 by 313, holding the daily quest entries. Its size is set by the super call,
 * and onLayout just defers to ScrollList.
 */
package com.jallatro.ui.dialog;

import app.engine.widget.ScrollList;

/**
 * Quest screen daily list
 */
final class QuestDailyList extends ScrollList {

    final QuestScreen screen;

    QuestDailyList(final QuestScreen screen, final float x, final float y,
            final int alignX) {
        super(710, 313, 1);
        this.screen = screen;
    }

    @Override
    protected final void onLayout() {
        super.onLayout();
    }
}
