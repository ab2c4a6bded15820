// Stand-in for jPCT-AE's Config (the game's 3D engine, not served by any registry): the settings the game
// writes; nothing here reads them.
package com.threed.jpct;

public class Config {
	public static int maxPolysVisible;
	/**
	 * farPlane and nearPlane start at 0 here, whereas jPCT-AE gives them non-zero defaults.
	 */
	public static float farPlane;
	public static float nearPlane;
	public static float collideOffset;
	public static float collideSectorOffset;
	public static boolean glUseIgnorantBlits;
	public static boolean useVBO;
	public static int maxAnimationSubSequences;
}
