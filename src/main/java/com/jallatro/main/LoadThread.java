/*
 * Worker thread, started by startResume, that runs the controller's startLevel loading sequence.
 */
package com.jallatro.main;

final class LoadThread extends Thread {
    final GameController owner;

    LoadThread(GameController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.startLevel();
    }
}
