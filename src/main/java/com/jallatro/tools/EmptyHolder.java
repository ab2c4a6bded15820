package com.jallatro.tools;

/**
 * Has no members.
 */
public final class EmptyHolder {
}
