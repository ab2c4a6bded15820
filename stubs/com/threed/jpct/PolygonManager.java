// Stand-in for jPCT-AE's PolygonManager (the game's 3D engine, not served by any registry): models have
// no polygons here, so every vertex is answered with the object's transformed centre.
package com.threed.jpct;

public class PolygonManager {
	private final Object3D owner;

	PolygonManager(Object3D owner) {
		this.owner = owner;
	}

	/**
	 * Both indices are ignored, unlike jPCT-AE.
	 */
	public SimpleVector getTransformedVertex(int polygon, int vertex) {
		return owner.getTransformedCenter();
	}
}
