/*
 * Tab button that switches the quest screen to its achievement list. A click plays sound 50, sets
 * the screen's tab to 1, applies the layout for the selected tab, then lets Button2 handle the
 * click.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

/**
 * Quest screen achievement tab button
 */
final class QuestAchievementTabButton extends Button2 {

    final QuestScreen screen;

    /**
     * Constructor
     */
    QuestAchievementTabButton(final QuestScreen screen, final String id,
            final float x,
            final float y) {
        super(id, 164, 1);
        this.screen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        // With tab set to 1 here, the second branch below is the one that runs.
        this.screen.tab = 1;

        if (0 == this.screen.tab) {
            // refresh
            this.screen.dailyTabButton.setVisible(true);
            this.screen.achievementTabButton.setVisible(false);

            this.screen.dailyList.setVisible(true);
            this.screen.dailyList.setTouchEnabled(true);
            this.screen.dailyList.setPosition(45, 100);

            this.screen.achievementList.setVisible(false);
            this.screen.achievementList.setTouchEnabled(false);
            this.screen.achievementList.setPosition(800, 480);

            if (this.screen.allDoneLabel != null) {
                this.screen.allDoneLabel.setVisible(true);
            }
        } else if (1 == this.screen.tab) {
            // refresh
            this.screen.dailyTabButton.setVisible(false);
            // Only the selected tab's highlighted button stays visible.
            this.screen.achievementTabButton.setVisible(true);

            this.screen.dailyList.setVisible(false);
            this.screen.dailyList.setTouchEnabled(false);
            // The hidden list has touch disabled and is parked at (800, 480), the far corner of
            // the 800 by 480 layer.
            this.screen.dailyList.setPosition(800, 480);

            this.screen.achievementList.setVisible(true);
            this.screen.achievementList.setTouchEnabled(true);
            this.screen.achievementList.setPosition(45, 100);

            if (this.screen.allDoneLabel != null) {
                // The all-done message belongs to the daily tab, so it is hidden here when
                // present.
                this.screen.allDoneLabel.setVisible(false);
            }

        }

        super.onClick();

        return true;
    }

}
