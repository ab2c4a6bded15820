// Stand-in for jPCT-AE's CollisionListener (the game's 3D engine, not served by any registry).
package com.threed.jpct;

public interface CollisionListener {
	void collision(CollisionEvent e);

	boolean requiresPolygonIDs();
}
