/*
 * The kind of movement a MoveCommand carries. Null pairs with Current for the N_C pose.
 */
package com.jallatro.path;

public enum MoveType {
	Null, Run, Walk, Slide
}
