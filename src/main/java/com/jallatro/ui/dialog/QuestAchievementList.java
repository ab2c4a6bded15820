/*
 * Scrolling list, 710 by 313, holding the achievement entries of its QuestScreen. Its size is
 * fixed by the super call, and onLayout just defers to ScrollList.
 */
package com.jallatro.ui.dialog;

import app.engine.widget.ScrollList;

/**
 * Quest screen achievement list
 */
final class QuestAchievementList extends ScrollList {

    final QuestScreen screen;

    QuestAchievementList(final QuestScreen screen, final float x,
            final float y,
            final int alignX) {
        super(710, 313, 1);
        this.screen = screen;
    }

    @Override
    protected final void onLayout() {
        super.onLayout();
    }
}
