// Stand-in for jPCT-AE's Primitives (the game's 3D engine, not served by any registry): each shape is a
// plain box object of the shape's size.
package com.threed.jpct;

public class Primitives {
	/** A cylinder along y: radius scale, height scale * scaleHeight. */
	public static Object3D getCylinder(int faces, float scale, float scaleHeight) {
		// faces is ignored, unlike jPCT-AE.
		return new Object3D(new Mesh(scale, scale * scaleHeight / 2, scale));
	}

	/** A flat square in x and y of quads * scale per side. */
	public static Object3D getPlane(int quads, float scale) {
		return new Object3D(new Mesh(quads * scale / 2, quads * scale / 2, 0));
	}
}
