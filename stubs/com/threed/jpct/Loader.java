// Stand-in for jPCT-AE's Loader (the game's 3D engine, not served by any registry): serialized models are
// not read; each becomes a plain box object, of the half sizes a placeholder model's file holds as text ("x y z").
package com.threed.jpct;

import java.io.InputStream;
import java.util.Scanner;

public class Loader {
	/**
	 * Half the edge of the cube that stands for a loaded model, in object space: a shot at the centre
	 * meets it within 3.5 units of the centre (the game's head test), one further off does not. An empty model
	 * file keeps this cube.
	 */
	static final float MODEL_HALF_SIZE = 3f;

	/**
	 * Reads up to three half sizes as text here, where jPCT-AE's Loader reads a serialized model
	 * with its polygons.
	 */
	public static Object3D loadSerializedObject(InputStream in) {
		float[] half = { MODEL_HALF_SIZE, MODEL_HALF_SIZE, MODEL_HALF_SIZE };
		if (in != null) {
			Scanner size = new Scanner(in);
			for (int i = 0; i < 3 && size.hasNextFloat(); i++)
				half[i] = size.nextFloat();
			size.close();
		}
		return new Object3D(new Mesh(half[0], half[1], half[2]));
	}
}
