// Stand-in for jPCT-AE's Loader (the game's 3D engine, not served by any registry): serialized models are
// not read; each becomes a plain box object.
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
	/**
	 * Half the edge of the cube that stands for a loaded model, in object space: a shot at the centre
	 * meets it within 3.5 units of the centre (the game's head test), one further off does not.
	 */
	static final float MODEL_HALF_SIZE = 3f;

	public static Object3D loadSerializedObject(InputStream in) {
		if (in != null)
			try {
				in.close();
			} catch (IOException e) {
			}
		return new Object3D(new Mesh(MODEL_HALF_SIZE, MODEL_HALF_SIZE, MODEL_HALF_SIZE));
	}
}
