package com.jallatro.pvp;

import app.action.Spawn;
import com.jallatro.tools.GameConfig;

/**
 * A Spawn group performing one scroll step of the PVP matchmaking name list.
 * When the group finishes, the cursor advances, the slot that scrolled out
 * of view is moved beneath the list with a new random name, and the next
 * step is started.
 */
final class AdvanceTask extends Spawn {

    final PvpRoom room;

    /** Constructs the scroll task bound to the given room. */
    AdvanceTask(PvpRoom room) {
        super();
        this.room = room;
    }

    @Override
    public final void finish() {
        super.finish();
        int numSlots = room.slots.length;

        // Step the cursor.
        room.index = (room.index + 1) % numSlots;

        // Recycle the slot that scrolled off the top to the bottom.
        int idx = (room.index + numSlots - 2) % numSlots;
        // Adding 5 * 28 = 140 moves the slot one full list height down, behind the last row,
        // keeping the 28-pixel spacing.
        room.slots[idx].setY(numSlots * 28 + room.slots[idx].getY());

        // Replace its name with a fresh random nickname.
        room.slots[idx].setText(GameConfig.randomNickname());

        // Continue the animation for the next step.
        room.advance();
    }
}
