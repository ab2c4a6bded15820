// Stand-in for jPCT-AE's FrameBuffer (the game's 3D engine, not served by any registry): drawing does nothing.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
	public FrameBuffer(GL10 gl, int width, int height) {
	}

	/**
	 * Draws nothing here, whereas jPCT-AE's blit copies the texture into the frame buffer.
	 */
	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
			int destWidth, int destHeight, int transValue, boolean additive, RGBColor addColor) {
	}

	public void clear(RGBColor color) {
	}

	public void display() {
	}

	public void dispose() {
	}

	public void freeMemory() {
	}
}
