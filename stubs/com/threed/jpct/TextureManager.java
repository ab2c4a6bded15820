// Stand-in for jPCT-AE's TextureManager (the game's 3D engine, not served by any registry): the registry of
// textures by name; nothing is uploaded.
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();
	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureManager getInstance() {
		return instance;
	}

	/** A name may be added once only. */
	public void addTexture(String name, Texture texture) {
		if (textures.containsKey(name))
			throw new RuntimeException("Texture name already in use: " + name);
		textures.put(name, texture);
	}

	public boolean containsTexture(String name) {
		return textures.containsKey(name);
	}

	/** The texture of that name, or null. */
	public Texture getTexture(String name) {
		return textures.get(name);
	}

	public void removeAndUnload(String name, FrameBuffer buffer) {
		// buffer is ignored; only the name leaves the registry.
		textures.remove(name);
	}

	public void flush() {
		textures.clear();
	}
}
