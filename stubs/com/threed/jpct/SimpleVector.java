// Stand-in for jPCT-AE's SimpleVector (the game's 3D engine, not served by any registry): a plain 3D vector.
package com.threed.jpct;

public class SimpleVector {
	public float x, y, z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public SimpleVector(SimpleVector v) {
		this(v.x, v.y, v.z);
	}

	public static SimpleVector create(float x, float y, float z) {
		return new SimpleVector(x, y, z);
	}

	public void set(SimpleVector v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}

	public void add(SimpleVector v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public void sub(SimpleVector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	public SimpleVector calcAdd(SimpleVector v) {
		return new SimpleVector(x + v.x, y + v.y, z + v.z);
	}

	public SimpleVector calcSub(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	public void scalarMul(float f) {
		x *= f;
		y *= f;
		z *= f;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public float distance(SimpleVector v) {
		return calcSub(v).length();
	}

	/** Returns this vector scaled to length 1 (unchanged when it has no length). */
	public SimpleVector normalize() {
		return normalize(new SimpleVector());
	}

	/** Writes this vector scaled to length 1 into store and returns store. */
	public SimpleVector normalize(SimpleVector store) {
		float len = length();
		float f = len == 0 ? 1 : 1 / len;
		store.x = x * f;
		store.y = y * f;
		store.z = z * f;
		return store;
	}

	/** Angle in radians between this vector and v. */
	public float calcAngle(SimpleVector v) {
		float lens = length() * v.length();
		if (lens == 0)
			return 0;
		float cos = (x * v.x + y * v.y + z * v.z) / lens;
		return (float) Math.acos(Math.max(-1, Math.min(1, cos)));
	}

	public void rotateY(float angle) {
		rotateAxis(new SimpleVector(0, 1, 0), angle);
	}

	/**
	 * Rotates this vector by angle (radians) about the given axis through the origin, against the right-hand
	 * rule: the other way round from Object3D.rotateY and the camera's turns (CutsceneCamera.followTarget's
	 * level-up step and PlayerUnit.turnAim rely on it).
	 */
	public void rotateAxis(SimpleVector axis, float angle) {
		SimpleVector k = axis.normalize();
		float c = (float) Math.cos(angle), s = (float) -Math.sin(angle);
		float dot = k.x * x + k.y * y + k.z * z;
		float cx = k.y * z - k.z * y, cy = k.z * x - k.x * z, cz = k.x * y - k.y * x;
		float nx = x * c + cx * s + k.x * dot * (1 - c);
		float ny = y * c + cy * s + k.y * dot * (1 - c);
		float nz = z * c + cz * s + k.z * dot * (1 - c);
		x = nx;
		y = ny;
		z = nz;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
