// Stand-in for jPCT-AE's Logger (the game's 3D engine, not served by any registry): writes to standard output.
package com.threed.jpct;

public class Logger {
	public static void log(String msg) {
		// Prints to standard output, whereas jPCT-AE's Logger writes to the Android log.
		System.out.println(msg);
	}
}
