/*
 * In ActionNode.nextCommand, Next steps up the command array and Front steps down.
 */
package com.jallatro.path;

public enum Direction {
	Next, Front, Same, Current, Random
}
