package com.jallatro.pvp;

import app.engine.widget.ScrollList;

/**
 * Scroll view of the PVP screen (800 x 281). On timeout the screen
 * refreshes its arrow buttons.
 */
final class ViewTimerTask extends ScrollList {
    final PvpScreen menu;

    /**
     * @param menu   the parent PVP screen
     * @param width  ignored, always 800
     * @param height ignored, always 281
     * @param mode   ignored, always 0
     */
    ViewTimerTask(PvpScreen menu, float width, float height, int mode) {
        // Width, height and mode arguments are ignored; the view is always 800 by 281 with mode 0.
        super(800.0f, 281.0f, 0);
        this.menu = menu;
    }

    @Override
    public final void onTimeout() {
        // Arrow buttons are refreshed only when the view times out.
        menu.refreshArrows();
    }
}
