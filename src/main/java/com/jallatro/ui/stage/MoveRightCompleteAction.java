/*
 * Ends a right move: with the owner scene's suppressReturn clear it calls onMoveComplete;
 * otherwise it only clears the flag, so a later completion goes through.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class MoveRightCompleteAction extends Callback {
    final MoveRightButton owner;

    MoveRightCompleteAction(MoveRightButton owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.owner.suppressReturn) {
            GameManager.getPlayerState().onMoveComplete();
        } else {
            this.owner.owner.suppressReturn = false;
        }
    }
}
