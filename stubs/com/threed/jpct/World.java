// Stand-in for jPCT-AE's World (the game's 3D engine, not served by any registry): holds the objects and
// the camera; drawing does nothing.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
	final List<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();

	public void addObject(Object3D obj) {
		if (!objects.contains(obj))
			objects.add(obj);
		obj.world = this;
	}

	/** Removes obj; an object that is not in this world is left as it is. */
	public void removeObject(Object3D obj) {
		if (objects.remove(obj))
			obj.world = null;
	}

	public void removeAll() {
		for (Object3D o : objects)
			o.world = null;
		objects.clear();
	}

	/** The first object whose current name is name, or null. */
	public Object3D getObjectByName(String name) {
		for (Object3D o : objects)
			if (o.getName().equals(name))
				return o;
		return null;
	}

	public Camera getCamera() {
		return camera;
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}
}
