// Stand-in for jPCT-AE's CollisionEvent (the game's 3D engine, not served by any registry): who moved,
// what was hit and where.
package com.threed.jpct;

public class CollisionEvent {
	private final Object3D source, object;
	private final SimpleVector firstContact;

	CollisionEvent(Object3D source, Object3D object, SimpleVector firstContact) {
		this.source = source;
		this.object = object;
		this.firstContact = firstContact;
	}

	public Object3D getSource() {
		return source;
	}

	public Object3D getObject() {
		return object;
	}

	public SimpleVector getFirstContact() {
		return new SimpleVector(firstContact);
	}
}
