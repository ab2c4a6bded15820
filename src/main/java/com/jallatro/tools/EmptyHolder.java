package com.jallatro.tools;

/**
 * Has no members of its own: the static Prefs calls are made through it.
 */
public final class EmptyHolder extends Prefs {
}
