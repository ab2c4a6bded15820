/*
 * Keeps atlas frame entries by name and answers texture size queries from them. removeAtlas
 * re-parses an atlas file only to learn its frame names and then drops those keys. The size
 * getters check this map first and fall back to textures registered with jPCT's TextureManager.
 */
package com.jallatro.atlas;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

public final class TextureCache {
	public HashMap textures = new HashMap();
	
	
	/**
	 * 删除图集
	 * @param atlasName 图集名称
	 */
	public final void removeAtlas(final String atlasName) {
		AtlasParser parser = new AtlasParser();
		HashMap map = new HashMap();
		// parseAtlas fills this same map as it goes, so if it throws partway, the frames read
		// before the failure are still removed.
		try {
			map = parser.parseAtlas(atlasName, map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Iterator ite = map.keySet().iterator();
		while(ite.hasNext()) {
			this.textures.remove(ite.next());
		}
	}
	
	public final float getTextureWidth(final String name) {
		if(this.textures.containsKey(name)) {
			CachedText text = (CachedText)(this.textures.get(name));
			float w = text.getFrame()[2];
			return w;
		} else {
			// A name that is neither in the atlas map nor registered with TextureManager reports
			// 0.
			if(TextureManager.getInstance().containsTexture(name)) {
				Texture tex = TextureManager.getInstance().getTexture(name);
				return tex.getWidth();
			} else {
				return 0;
			}
		}
	}
	
	public final float getTextureHeight(final String name) {
		if (this.textures.containsKey(name)) {
			CachedText text = (CachedText) (this.textures.get(name));
			float w = text.getFrame()[3];
			return w;
		} else {
			if(TextureManager.getInstance().containsTexture(name)) {
				Texture tex = TextureManager.getInstance().getTexture(name);
				return tex.getHeight();
			} else {
				return 0;
			}
		}
	}
}
