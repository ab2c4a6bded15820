// Stand-in for jPCT-AE's Object3D (the game's 3D engine, not served by any registry). Nothing is drawn;
// transforms, names, visibility, parent/child links and box collision are kept. Models carry no
// polygons here: the mesh is only a bounding box (see Mesh), scaled and moved with the object.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Object3D {
	public static final int COLLISION_CHECK_OTHERS = 1;
	public static final int COLLISION_CHECK_SELF = 2;
	public static final int TRANSPARENCY_MODE_DEFAULT = 0;
	static final float RAY_MISSES_BOX = 1E12f;
	private static int nextId = 0;

	private final int id = nextId++;
	private String name = "object" + id;
	private final Mesh mesh;
	private final Matrix rotation = new Matrix();
	private final SimpleVector translation = new SimpleVector();
	private final SimpleVector center = new SimpleVector();
	private final SimpleVector pivot = new SimpleVector();
	private float scale = 1;
	private final List<Object3D> parents = new ArrayList<Object3D>();
	private boolean visible = true;
	private boolean billboarding = false;
	private int collisionMode = 0;
	private final List<CollisionListener> listeners = new ArrayList<CollisionListener>();
	private boolean listenersEnabled = true;
	private final PolygonManager polygonManager = new PolygonManager(this);
	World world;

	/** An empty object that addTriangle fills. */
	public Object3D(int maxTriangles) {
		// maxTriangles is ignored here, whereas jPCT-AE sizes the object's triangle storage by it.
		mesh = new Mesh();
	}

	/** A copy with its own name, sharing the mesh of obj. */
	public Object3D(Object3D obj) {
		mesh = obj.mesh;
		center.set(obj.center);
		pivot.set(obj.pivot);
	}

	Object3D(Mesh mesh) {
		this.mesh = mesh;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisibility() {
		return visible;
	}

	// ---- transforms: world point = parent(rotation * scale * (p - pivot) + pivot + translation)

	public void translate(SimpleVector v) {
		translation.add(v);
	}

	public void translate(float x, float y, float z) {
		translation.add(new SimpleVector(x, y, z));
	}

	public void clearTranslation() {
		translation.set(new SimpleVector());
	}

	public SimpleVector getCenter() {
		return new SimpleVector(center);
	}

	public SimpleVector getTransformedCenter() {
		return toWorld(center);
	}

	SimpleVector toWorld(SimpleVector p) {
		SimpleVector v = p.calcSub(pivot);
		v.scalarMul(scale);
		v = rotation.apply(v);
		v.add(pivot);
		v.add(translation);
		return parents.isEmpty() ? v : parents.get(0).toWorld(v);
	}

	/** The point, in object space, that rotation and scale turn about (the centre unless set). */
	public void setRotationPivot(SimpleVector pivot) {
		this.pivot.set(pivot);
	}

	public void rotateX(float angle) {
		rotation.rotate(new SimpleVector(1, 0, 0), angle);
	}

	public void rotateY(float angle) {
		rotation.rotate(new SimpleVector(0, 1, 0), angle);
	}

	public void rotateZ(float angle) {
		rotation.rotate(new SimpleVector(0, 0, 1), angle);
	}

	/** Turns against the right-hand rule, unlike rotateX/Y/Z (the game's pitch about getXAxis() relies on it). */
	public void rotateAxis(SimpleVector axis, float angle) {
		rotation.rotate(axis, -angle);
	}

	/** Resets rotation and scale. */
	public void clearRotation() {
		rotation.setIdentity();
		scale = 1;
	}

	public SimpleVector getXAxis() {
		return rotation.axis(0);
	}

	public SimpleVector getYAxis() {
		return rotation.axis(1);
	}

	public SimpleVector getZAxis() {
		return rotation.axis(2);
	}

	public void setOrientation(SimpleVector dir, SimpleVector up) {
		rotation.orient(dir, up);
	}

	/** Takes over the camera's rotation, so the z axis points along the camera's direction. */
	public void align(Camera camera) {
		rotation.set(camera.getBack());
	}

	public void scale(float factor) {
		scale *= factor;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	// ---- hierarchy

	public void addChild(Object3D child) {
		if (!child.parents.contains(this))
			child.parents.add(this);
	}

	public Object3D[] getParents() {
		return parents.toArray(new Object3D[parents.size()]);
	}

	// ---- collision

	public void setCollisionMode(int mode) {
		collisionMode = mode;
	}

	public void addCollisionListener(CollisionListener listener) {
		listeners.add(listener);
	}

	public void disableCollisionListeners() {
		listenersEnabled = false;
	}

	public void enableCollisionListeners() {
		listenersEnabled = true;
	}

	/**
	 * Looks along dir for step times its length from the transformed centre for the nearest visible
	 * object of this world in mode COLLISION_CHECK_OTHERS, tells that object's listeners and returns
	 * its id (-1 when nothing is hit). Nothing is moved. A box is hit where the path enters it, so a
	 * box that already holds the start (such as a level's around the camera) is not.
	 */
	public int checkForCollision(SimpleVector dir, float step) {
		// A miss gives -1 here, whereas jPCT-AE's checkForCollision gives Object3D.NO_OBJECT.
		if (world == null)
			return -1;
		SimpleVector from = getTransformedCenter();
		Object3D hit = null;
		float nearest = dir.length() * step;
		for (Object3D o : world.objects) {
			if (o == this || !o.visible || (o.collisionMode & COLLISION_CHECK_OTHERS) == 0)
				continue;
			float d = o.rayIntersectsAABB(from, dir);
			if (d != RAY_MISSES_BOX && d > 0 && d <= nearest) {
				nearest = d;
				hit = o;
			}
		}
		if (hit == null)
			return -1;
		SimpleVector contact = dir.normalize();
		contact.scalarMul(nearest);
		contact.add(from);
		// requiresPolygonIDs is never asked here and events carry no polygon ids, unlike jPCT-AE.
		if (hit.listenersEnabled)
			for (CollisionListener l : hit.listeners.toArray(new CollisionListener[0]))
				l.collision(new CollisionEvent(this, hit, contact));
		return hit.id;
	}

	/** Distance along dir from org to the world-space box around this object, or 1E12 on a miss. */
	public float rayIntersectsAABB(SimpleVector org, SimpleVector dir) {
		if (mesh.isEmpty())
			return RAY_MISSES_BOX;
		float[] min = mesh.min.clone(), max = mesh.max.clone(), mid = { center.x, center.y, center.z };
		if (billboarding) { // it turns to face the camera: take the cube that holds it in any turn
			float r = 0;
			for (int a = 0; a < 3; a++)
				r = Math.max(r, Math.max(mid[a] - min[a], max[a] - mid[a]));
			for (int a = 0; a < 3; a++) {
				min[a] = mid[a] - r;
				max[a] = mid[a] + r;
			}
		}
		float[] lo = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
		float[] hi = { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 8; i++) {
			SimpleVector c = toWorld(new SimpleVector((i & 1) == 0 ? min[0] : max[0], (i & 2) == 0 ? min[1] : max[1],
					(i & 4) == 0 ? min[2] : max[2]));
			float[] cs = { c.x, c.y, c.z };
			for (int a = 0; a < 3; a++) {
				lo[a] = Math.min(lo[a], cs[a]);
				hi[a] = Math.max(hi[a], cs[a]);
			}
		}
		SimpleVector d = dir.normalize();
		float[] o = { org.x, org.y, org.z }, v = { d.x, d.y, d.z };
		float near = 0, far = Float.MAX_VALUE;
		for (int a = 0; a < 3; a++) {
			if (v[a] == 0) {
				if (o[a] < lo[a] || o[a] > hi[a])
					return RAY_MISSES_BOX;
			} else {
				float t1 = (lo[a] - o[a]) / v[a], t2 = (hi[a] - o[a]) / v[a];
				near = Math.max(near, Math.min(t1, t2));
				far = Math.min(far, Math.max(t1, t2));
			}
		}
		return near <= far ? near : RAY_MISSES_BOX;
	}

	public PolygonManager getPolygonManager() {
		return polygonManager;
	}

	public Mesh getMesh() {
		return mesh;
	}

	// ---- geometry: only the bounding box is kept

	public void addTriangle(SimpleVector v1, float u1, float w1, SimpleVector v2, float u2, float w2,
			SimpleVector v3, float u3, float w3) {
		mesh.add(v1);
		mesh.add(v2);
		mesh.add(v3);
	}

	/** Puts the centre and the rotation pivot in the middle of the box. */
	public void build() {
		if (!mesh.isEmpty()) {
			center.set(new SimpleVector((mesh.min[0] + mesh.max[0]) / 2, (mesh.min[1] + mesh.max[1]) / 2,
					(mesh.min[2] + mesh.max[2]) / 2));
			pivot.set(center);
		}
	}

	// ---- drawing only: nothing to do without a renderer

	public void setTexture(String name) {
	}

	public void setTransparency(int transparency) {
	}

	public void setTransparencyMode(int mode) {
	}

	public void setAdditionalColor(RGBColor color) {
	}

	public void setAdditionalColor(int r, int g, int b) {
	}

	/** Only kept for the collision box: drawing a billboard is the renderer's part. */
	public void setBillboarding(boolean billboarding) {
		this.billboarding = billboarding;
	}

	public void setCulling(boolean culling) {
	}

	public void setTextureMatrix(Matrix matrix) {
	}

	/**
	 * Nothing changes here, whereas jPCT-AE moves the mesh through its keyframe animation.
	 */
	public void animate(float index) {
	}

	public void animate(float index, int sequence) {
	}
}
