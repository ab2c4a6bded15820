/*
 * Prize button of a quest row. A click plays sound 50 and has the row claim and redraw through
 * QuestEntryItem.refresh. It then reports progress to DailyQuestManager before Button2 handles the
 * click.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.quest.DailyQuestManager;

/**
 * Quest screen daily prize collection button
 */
final class QuestPrizeButton extends Button2 {

    final QuestEntryItem entry;

    /**
     * Constructor
     */
    QuestPrizeButton(final QuestEntryItem entry, final String id,
            final float x,
            final float y) {
        super(id, 533, 22);
        this.entry = entry;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.entry.refresh();
        DailyQuestManager.getInstance().updateProgress(2560, 255, 0, 1);
        super.onClick();
        return true;
    }

}
