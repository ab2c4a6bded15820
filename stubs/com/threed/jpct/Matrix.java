// Stand-in for jPCT-AE's Matrix (the game's 3D engine, not served by any registry): a 4x4 matrix whose
// first three columns are the x, y and z axes of a rotation and whose last column is a translation.
package com.threed.jpct;

public class Matrix {
	final float[][] m = new float[4][4];

	public Matrix() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				m[i][j] = i == j ? 1 : 0;
	}

	public void translate(float x, float y, float z) {
		m[0][3] += x;
		m[1][3] += y;
		m[2][3] += z;
	}

	public SimpleVector getYAxis() {
		return axis(1);
	}

	SimpleVector axis(int c) {
		return new SimpleVector(m[0][c], m[1][c], m[2][c]);
	}

	void setAxis(int c, SimpleVector v) {
		m[0][c] = v.x;
		m[1][c] = v.y;
		m[2][c] = v.z;
	}

	void set(Matrix o) {
		for (int i = 0; i < 4; i++)
			m[i] = o.m[i].clone();
	}

	/** Turns all three axes by angle about the given world axis (right-hand rule). */
	void rotate(SimpleVector about, float angle) {
		for (int c = 0; c < 3; c++) {
			SimpleVector v = axis(c);
			v.rotateAxis(about, -angle);
			setAxis(c, v);
		}
	}

	/** Sets the axes so that z points along dir and y along up (made square to dir). */
	void orient(SimpleVector dir, SimpleVector up) {
		SimpleVector z = dir.normalize();
		SimpleVector x = cross(up, z);
		if (x.length() == 0)
			x = cross(Math.abs(z.y) < 0.9f ? new SimpleVector(0, 1, 0) : new SimpleVector(1, 0, 0), z);
		x = x.normalize();
		setAxis(0, x);
		setAxis(1, cross(z, x));
		setAxis(2, z);
	}

	/** The rotation applied to v: v.x * x axis + v.y * y axis + v.z * z axis. */
	SimpleVector apply(SimpleVector v) {
		return new SimpleVector(m[0][0] * v.x + m[0][1] * v.y + m[0][2] * v.z,
				m[1][0] * v.x + m[1][1] * v.y + m[1][2] * v.z,
				m[2][0] * v.x + m[2][1] * v.y + m[2][2] * v.z);
	}

	static SimpleVector cross(SimpleVector a, SimpleVector b) {
		return new SimpleVector(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}
}
