package com.jallatro.scene;

/**
 * Run, Walk, Null (idle) and Slide, each toward the Next, Front, Same, Random or Current node, as
 * MoveCommand maps them.
 */
public enum Pose {
	/**
	 * First letter is the motion, second the target: W_N walks to the next node, and N_C idles at
	 * the current one.
	 */
	R_N, R_F, R_S, R_R, W_N, W_F, W_S, N_C, S_N
}
