/*
 * Blits part of a jPCT texture to the frame buffer, scaling the screen-side position and size by
 * GameConfig's base scales. drawTexture first looks the name up in payManager.textures. If an
 * entry is found, it draws from that entry's texture name and offsets the texture position by the
 * entry's frame; otherwise it draws straight from the TextureManager texture of that name. The
 * static cache must be set before drawing, since its texture field is overwritten on each draw.
 * Exceptions from blit are dropped.
 */
package com.jallatro.tools;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.TextureManager;
import com.jallatro.atlas.CachedText;
import com.jallatro.main.GameManager;
import com.jallatro.texture.TextureInfo;

public final class SpriteDrawer {

  public static TextureInfo cache;

  /**
   * Axis 0 scales by baseScaleX, 1 by baseScaleY, and any other axis gives 0; the cast truncates,
   * so 7 at scale 1.5 gives 10.
   */
  public static int scaleByScreen(float value, int axis) {

    switch (axis) {
      /** 按宽度比例缩放 */
      case 0:
        value = (value * GameConfig.baseScaleX);
        break;

      case 1:
        value = (value * GameConfig.baseScaleY);
        break;

      default:
        value = 0;
        break;
    }
    return (int)value;
  }

  /**
   * Returns the smallest power of two from 8 to 512 that is not below x, so 100 gives 128;
   * anything above 512 gives 0.
   */
  public static float roundUpPow2(int x) {

    if (x <= 8) {
      return 8.0F;
    }
    if (x <= 16) {
      return 16.0F;
    }
    if (x <= 32) {
      return 32.0F;
    }
    if (x <= 64) {
      return 64.0F;
    }
    if (x <= 128) {
      return 128.0F;
    }
    if (x <= 256) {
      return 256.0F;
    }
    if (x <= 512) {
      return 512.0F;
    }
    else {
      return 0.0F;
    }
  }

  public static void drawTexture(FrameBuffer frameBuffer, String sourceFile, int destX, int destY, float textureX, float textureY, int destWidth, int destHeight, float sourceWidth, float sourceHeight, int transparency, boolean opaque, RGBColor transparentColor) {

    if (GameManager.getInstance().payManager.textures.containsKey(sourceFile)) {
      CachedText cachedText = (CachedText) GameManager.getInstance().payManager.textures.get(sourceFile);
      if (null != cachedText) {
        sourceFile = cachedText.getTextureName();
        int[] iArr = cachedText.getFrame();

        if (TextureManager.getInstance().containsTexture(sourceFile)) {
          cache.texture = TextureManager.getInstance().getTexture(sourceFile);
          if (cache.texture != null) {
            try {
              // In jPCT's blit order, destX and destY plus the frame offset are the position in
              // the texture, and the scaled textureX and textureY are the screen position.
              // destWidth and destHeight are the texture-side size. The screen size is a
              // difference of scaled edges, so textureX 1 and sourceWidth 1 at scale 1.5 give 3 -
              // 1 = 2, where scaling the width alone would give 1.
              frameBuffer.blit(cache.texture, iArr[0] + destX, iArr[1] + destY, scaleByScreen(textureX, 0), scaleByScreen(textureY, 1), destWidth, destHeight, scaleByScreen((textureX + sourceWidth), 0) - scaleByScreen(textureX, 0), scaleByScreen((textureY + sourceHeight), 1) - scaleByScreen(textureY, 1), transparency, false, null);
            } catch (Exception ignored) {
            }
          }
        }
      }
    }
    else if (TextureManager.getInstance().containsTexture(sourceFile)) {
      cache.texture = TextureManager.getInstance().getTexture(sourceFile);
      // Zero destination or source sizes are skipped here before blitting.
      if (cache.texture != null && destWidth != 0 && destHeight != 0 && sourceWidth != 0 && sourceHeight != 0) {
        try {
          frameBuffer.blit(cache.texture, destX, destY, scaleByScreen(textureX, 0), scaleByScreen(textureY, 1), destWidth, destHeight, scaleByScreen((textureX + sourceWidth), 0) - scaleByScreen(textureX, 0), scaleByScreen((textureY + sourceHeight), 1) - scaleByScreen(textureY, 1), transparency, false, null);
        } catch (Exception ignored) {
        }
      }
    }
  }
}
