/*
 * Lazily created singleton holding the current jPCT texture. Its getters report the texture's
 * pixel size, either raw or multiplied by GameConfig.baseScaleX and baseScaleY, and each returns 0
 * while no texture is set.
 */
package com.jallatro.texture;

import com.threed.jpct.Texture;
import com.jallatro.tools.GameConfig;

/**
 * 游戏纹理单例，记录游戏当前纹理信息。
 */
public final class TextureInfo {
	/**
	 * 游戏纹理信息实例对象。
	 */
	private static TextureInfo instance = null;

	/**
	 * 当前纹理帧。
	 */
	public Texture texture;

	/**
	 * 获取游戏纹理信息实例。
	 * 
	 * @return 游戏纹理信息实例对象。
	 */
	public static TextureInfo getInstance() {
		if (instance == null) {
			instance = new TextureInfo();
		}
		return instance;
	}

	/**
	 * 获取当前纹理缩放宽。
	 * 
	 * @return 当前纹理缩放宽。
	 */
	public final int getScaledWidth() {
		// The product is truncated toward zero: width 100 at scale 0.75 gives 75, and at scale
		// 0.666 gives 66.
		return texture != null ? (int) (texture.getWidth() * GameConfig.baseScaleX)
				: 0;

	};

	/**
	 * 获取当前纹理缩放高。
	 * 
	 * @return 当前纹理缩放高。
	 */
	public final int getScaledHeight() {
		return texture != null ? (int) (texture.getHeight() * GameConfig.baseScaleY)
				: 0;

	};

	/**
	 * 获取纹理实际宽
	 * 
	 * @return 当前纹理的真正宽
	 */
	public final int getTextureWidth() {
		return texture != null ? texture.getWidth() : 0;
	}

	/**
	 * 获取纹理实际高
	 * 
	 * @return 当前纹理的真正高
	 */
	public final int getTextureHeight() {
		return texture != null ? texture.getHeight() : 0;
	}
}
