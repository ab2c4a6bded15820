/*
 * Tab button that switches the quest screen back to the daily list. A click, with no sound, sets
 * tab to 0, shows the daily list and its all-done message, hides and parks the achievement list,
 * then passes the click to Button2.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

/**
 * Quest screen daily tab button
 */
final class QuestDailyTabButton extends Button2 {

    final QuestScreen screen;

    /**
     * Constructor
     */
    QuestDailyTabButton(final QuestScreen screen, final String id,
            final float x,
            final float y) {
        super(id, 0, 0);
        this.screen = screen;
    }

    @Override
    public final boolean onClick() {
        // With tab set to 0 here, only the first branch below runs.
        this.screen.tab = 0;

        if (0 == this.screen.tab) {
            // refresh
            this.screen.dailyTabButton.setVisible(true);
            this.screen.achievementTabButton.setVisible(false);

            this.screen.dailyList.setVisible(true);
            this.screen.dailyList.setTouchEnabled(true);
            // The visible list gets touch back and is placed at (45, 100) inside the panel.
            this.screen.dailyList.setPosition(45, 100);

            this.screen.achievementList.setVisible(false);
            this.screen.achievementList.setTouchEnabled(false);
            // Parking the hidden list at (800, 480) moves it to the layer's far corner.
            this.screen.achievementList.setPosition(800, 480);

            if (this.screen.allDoneLabel != null) {
                this.screen.allDoneLabel.setVisible(true);
            }
        } else if (1 == this.screen.tab) {
            // refresh
            this.screen.dailyTabButton.setVisible(false);
            this.screen.achievementTabButton.setVisible(true);

            this.screen.dailyList.setVisible(false);
            this.screen.dailyList.setTouchEnabled(false);
            this.screen.dailyList.setPosition(800, 480);

            this.screen.achievementList.setVisible(true);
            this.screen.achievementList.setTouchEnabled(true);
            this.screen.achievementList.setPosition(45, 100);

            if (this.screen.allDoneLabel != null) {
                this.screen.allDoneLabel.setVisible(false);
            }
        }

        super.onClick();

        return true;
    }

}
