package com.jallatro.pvp;

import app.action.ActionRunner;
import app.scene.Button2;

/**
 * Quit button of the matchmaking room. Stops the room's scrolling
 * actions and pauses the room.
 */
final class QuitButton extends Button2 {

    /** The room this button belongs to. */
    final PvpRoom room;

    /**
     * Constructs the quit button; it is always placed at (183, 134).
     * @param room  the matchmaking room
     * @param label button image name
     * @param x     ignored
     * @param y     ignored
     */
    QuitButton(PvpRoom room, String label, float x, float y) {
        // The x and y arguments are ignored; onCancel restores this same fixed position.
        super(label, 183.0f, 134.0f);
        this.room = room;
    }

    @Override
    public final boolean onClick() {
        // Stop all running actions on the room and pause it.
        ActionRunner.getInstance().stopActions(room);
        room.pause();
        super.onClick();
        return false;
    }

    @Override
    public final void onPress() {
        super.onPress();
        // Each press shifts the button 2 pixels left; onCancel resets it to the constructor
        // position.
        this.setPosition(this.getX() - 2.0f, this.getY());
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        this.setPosition(183.0f, 134.0f);
    }
}
