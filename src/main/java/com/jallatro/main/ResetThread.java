/*
 * Worker thread, started by startReset, that runs the controller's startGame loading sequence.
 */
package com.jallatro.main;

final class ResetThread extends Thread {
    final GameController owner;

    ResetThread(GameController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        owner.startGame();
    }
}
