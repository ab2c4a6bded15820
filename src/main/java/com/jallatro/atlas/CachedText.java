package com.jallatro.atlas;

/**
 * One frame of a texture atlas: the atlas image it lies in and its x, y, w, h rectangle there.
 */
public final class CachedText {
	private final String textureName;
	private final int[] frame;

	public CachedText(String textureName, int x, int y, int w, int h) {
		this.textureName = textureName;
		this.frame = new int[] { x, y, w, h };
	}

	public final String getTextureName() {
		return this.textureName;
	}

	public final int[] getFrame() {
		// Returns the array itself, in x, y, w, h order; changing it changes this frame.
		return this.frame;
	}
}
