/*
 * Worker thread, started by startWorker, that runs the controller's shutdown loading sequence.
 */
package com.jallatro.main;

final class ShutdownThread extends Thread {
    final GameController owner;

    ShutdownThread(GameController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.shutdown();
    }
}
