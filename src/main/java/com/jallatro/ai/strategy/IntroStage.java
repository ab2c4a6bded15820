/*
 * A final LevelStage subclass with no members of its own, so it behaves as LevelStage does.
 */
package com.jallatro.ai.strategy;

public final class IntroStage extends LevelStage {
}
