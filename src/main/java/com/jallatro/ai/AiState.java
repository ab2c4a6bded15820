/*
 * The AI behaviour states an actor can be in.
 */
package com.jallatro.ai;

public enum AiState {
    NoThing, Patrol, Looking, Beating, Beatend
}
