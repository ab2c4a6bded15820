package com.jallatro.scene2.state;

/**
 * Daily-reset hooks of the scenes, called from GameManager.handleLogin on a new day. No scene keeps
 * state of its own across days, so there is nothing to clear or reset here.
 */
public final class SceneState {

    /**
     * Empty, so calling it any number of times on a new day changes nothing.
     */
    public static void clear() {
    }

    public static void reset() {
    }
}
