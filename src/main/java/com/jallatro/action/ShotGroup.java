package com.jallatro.action;

import app.action.ActionSequence;

/**
 * 射击组
 * */
public final class ShotGroup extends ActionSequence {
}
