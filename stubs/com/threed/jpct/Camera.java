// Stand-in for jPCT-AE's Camera (the game's 3D engine, not served by any registry): position, axes
// (x right, y down, z = viewing direction), moves, rotations and a field of view kept within limits.
package com.threed.jpct;

public class Camera {
	static final float DEFAULT_FOV = 1.25f;

	private final SimpleVector position = new SimpleVector();
	private final Matrix back = new Matrix();
	private float fov = DEFAULT_FOV, minFov = 0, maxFov = Float.MAX_VALUE;

	public SimpleVector getPosition() {
		return new SimpleVector(position);
	}

	public void setPosition(SimpleVector pos) {
		position.set(pos);
	}

	public void setPosition(float x, float y, float z) {
		position.set(new SimpleVector(x, y, z));
	}

	public SimpleVector getDirection() {
		return back.axis(2);
	}

	public SimpleVector getXAxis() {
		return back.axis(0);
	}

	public SimpleVector getZAxis() {
		return back.axis(2);
	}

	/** The camera's rotation matrix. */
	public Matrix getBack() {
		return back;
	}

	/** up points up in the world: the camera's y axis points down, away from it. */
	public void setOrientation(SimpleVector dir, SimpleVector up) {
		back.orient(dir, new SimpleVector(-up.x, -up.y, -up.z));
	}

	public void lookAt(SimpleVector target) {
		back.orient(target.calcSub(position), back.axis(1));
	}

	/** Moves along the camera's axes: 1 in, 2 out, 3 down, 4 up, 5 left, 6 right. */
	public void moveCamera(int mode, float speed) {
		SimpleVector v = back.axis(2 - (mode - 1) / 2);
		v.scalarMul(mode == 2 || mode == 4 || mode == 5 ? -speed : speed);
		position.add(v);
	}

	public void rotateAxis(SimpleVector axis, float angle) {
		back.rotate(axis, angle);
	}

	public void rotateCameraAxis(SimpleVector axis, float angle) {
		back.rotate(axis, angle);
	}

	public void rotateX(float angle) {
		back.rotate(back.axis(0), angle);
	}

	public void rotateCameraX(float angle) {
		back.rotate(back.axis(0), angle);
	}

	public void rotateCameraY(float angle) {
		back.rotate(back.axis(1), angle);
	}

	public float getFOV() {
		return fov;
	}

	public void setFOV(float fov) {
		this.fov = Math.max(minFov, Math.min(maxFov, fov));
	}

	public void setFOVLimits(float min, float max) {
		minFov = min;
		maxFov = max;
	}

	public void setFOVtoDefault() {
		setFOV(DEFAULT_FOV);
	}
}
