/*
 * Repeating callback started by beginTimer; each tick adds one 4096 progress event and dispatches
 * scene event 36.
 */
package com.jallatro.quest;

import app.action.Callback;
import app.scene.SceneManager;

final class QuestStartTask extends Callback {
    final DailyQuestManager owner;

    QuestStartTask(DailyQuestManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.updateProgress(4096, -1, 0, 1);
        SceneManager.getInstance().dispatchEvent(36, null);
    }
}
