/*
 * Renders strings to jPCT textures with one shared Paint and draws them on a FrameBuffer. init
 * must run first, as it creates the paint, the bounds Rect and the resources every other method
 * reads. A render keeps a fixed order: set scale, apply the colour, build the key
 * text+colorId+textSize, measure the glyph box, then createTexture draws the string to a bitmap
 * and hands the texture with that key to GameController.loadTexture. blitText repeats that render
 * and then draws either a CachedText atlas region found under the key or the whole texture;
 * removeTexture rebuilds the same key to unload it.
 */
package com.jallatro.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import app.scene.Size;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.atlas.CachedText;
import com.jallatro.main.GameController;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.SpriteDrawer;

public final class TextTextures {
    public static Paint paint;
    public static Paint.FontMetrics fontMetrics;
    public static int textWidth, textHeight;
    public static Typeface typeface;
    public static String lastKey = null;
    public static TextureManager textureManager = TextureManager.getInstance();
    public static Resources resources = null;
    public static Rect bounds = null;
    public static int backgroundColor = 0;
    /**
     * Requested size relative to the paint's 55-pixel base with a 1.2 factor: textSize 22 gives 22
     * * 1.2 / 55 = 0.48.
     */
    public static float scale = 0.88f;
    private static Texture texture = null;
    /**
     * Set while renderText works, so a nested call returns an empty string instead of rendering;
     * blitText does not check it.
     */
    public static boolean rendering = false;

    /**
     * Scales the tight glyph box measured at the paint's current size by textSize * 1.2 / 55
     * without changing the paint: at textSize 55 a box 100 wide gives a width of 120.
     */
    public static Size measureText(String text, float textSize) {
        Rect textRect = new Rect();
        TextTextures.paint.getTextBounds(text, 0, text.length(), textRect);
        return new Size((textRect.right - textRect.left) * (textSize * 1.2f / 55.0f),
                (textRect.bottom - textRect.top) * (textSize * 1.2f / 55.0f));
    }

    /**
     * Returns the texture key, e.g. "Hi" with colour 3 and size 22 gives "Hi322.0". Any exception
     * ends the render early and is swallowed; the flag is cleared and lastKey is returned either
     * way.
     */
    public static String renderText(String text, int colorId, float textSize) {
        String str;
        // Guards against re-entrant rendering; a busy call yields an empty key
        if (!rendering) {
            rendering = true;
            try {
                if (textSize == 0.0f) {
                    scale = 0.43636364F;
                } else {
                    scale = textSize * 1.2f / 55.0f;
                }
                applyColor(colorId);
                lastKey = text + colorId + textSize;
                measureGlyphs(text);
                createTexture(resources, text, lastKey);
            } catch (Exception e) {
                rendering = false;
            }
            rendering = false;
            str = lastKey;
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Listed ids select fixed ARGB values, with 4, 8 and 9 sharing one colour; any other value is
     * passed to setColor as a packed ARGB int, so 0xFF00FF00 draws opaque green.
     */
    private static void applyColor(int colorId) {
        if (colorId == 0) {
            paint.setARGB(160 + 1, 185, 220, 255);
        } else if (colorId == 1) {
            paint.setARGB(255, 127, 42, 255);
        } else if (colorId == 2) {
            paint.setARGB(255, 0, 0, 0);
        } else if (colorId == 3) {
            paint.setARGB(220, 30, 208, 80);
        } else if (colorId == 4) {
            paint.setARGB(240, 240, 240, 255);
        } else if (colorId == 5) {
            paint.setARGB(255, 220, 10, 10);
        } else if (colorId == 7) {
            paint.setARGB(10, 240, 10, 220);
        } else if (colorId == 6) {
            paint.setARGB(255, 190, 130, 30);
        } else if (colorId == 8) {
            paint.setARGB(240, 240, 240, 255);
        } else if (colorId == 9) {
            paint.setARGB(240, 240, 240, 255);
        } else if (colorId == 33) {
            paint.setARGB(0, 0, 255, 255);
        } else if (colorId == 34) {
            paint.setARGB(255, 255, 255, 255);
        } else if (colorId == 35) {
            paint.setARGB(255, 255, 128, 255);
        } else if (colorId == 36) {
            paint.setARGB(64, 23, 3, 255);
        } else if (colorId == 37) {
            paint.setARGB(255, 255, 254, 0);
        } else if (colorId == 38) {
            paint.setARGB(255, 0, 0, 255);
        } else if (colorId == 39) {
            paint.setARGB(255, 160, 160, 160);
        } else if (colorId == 40) {
            paint.setARGB(255, 198, 147, 116);
        } else if (colorId == 41) {
            paint.setARGB(255, 8, 75, 89);
        } else if (colorId == 42) {
            paint.setARGB(255, 205, 251, 255);
        } else if (colorId == 43) {
            paint.setARGB(255, 52, 181, 213);
        } else if (colorId == 44) {
            paint.setARGB(255, 39, 17, 4);
        } else if (colorId == 50) {
            paint.setARGB(255, 127, 56, 10);
        } else if (colorId == 52) {
            paint.setARGB(255, 174, 165, 152);
        } else if (colorId == 53) {
            paint.setARGB(255, 216, 226, 214);
        } else if (colorId == 54) {
            paint.setARGB(255, 255, 176, 5);
        } else if (colorId == 51) {
            paint.setARGB(255, 22, 204, 243);
        } else if (colorId == 55) {
            paint.setARGB(255, 0, 162, 255);
        }else if (colorId == 56) {
            paint.setARGB(255, 255, 139, 26);
        } else if (colorId == 1000) {
            paint.setARGB(255, 255, 198, 0);
        } else {
            paint.setColor(colorId);
        }
    }

    /**
     * The size of 55 set here is the base that every scale and measureText divide by, so changing
     * it shifts all text sizes. The later setARGB replaces the alpha set just before it with
     * opaque white.
     */
    public static void init(Context context) {
        resources = context.getResources();
        typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
        paint = new Paint();
        paint.setTypeface(typeface);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTextSize(55.0f);
        paint.setAlpha(255);
        paint.setARGB(255, 255, 255, 255);
        fontMetrics = paint.getFontMetrics();
        bounds = new Rect();
    }

    /**
     * Reads bounds from the preceding measureGlyphs call. Drawing at minus bounds.left and minus
     * bounds.top moves the glyph box's top-left to the bitmap origin: bounds (-2, -40, 98, 10)
     * give a 101 by 52 bitmap with text drawn at (2, 40).
     */
    private static void createTexture(Resources res, String str, String key) {
        GameController textureCache = GameManager.getInstance().textureCache;
        Bitmap bitmap = Bitmap.createBitmap(bounds.right - bounds.left + 1, bounds.bottom - bounds.top + 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        canvas.drawText(str, 0 - bounds.left, 0 - bounds.top, paint);
        canvas.save(31);
        canvas.restore();
        // Height is fixed at 32 and width rounded up to a power of two, halving widths over 192
        // first: 300 becomes 256 via 150, 192 becomes 256 and 100 becomes 128.
        Bitmap scaledBitmap = textWidth > 192 ? Bitmap.createScaledBitmap(bitmap, nextPowerOfTwo(textWidth / 2), 32, true) :
                Bitmap.createScaledBitmap(bitmap, nextPowerOfTwo(textWidth), 32, true);
        bitmap.recycle();
        texture = new Texture(scaledBitmap, true);
        scaledBitmap.recycle();
        GameController.loadTexture(key, texture);
    }

    /**
     * Every call rebuilds the texture with the given colour id and size, and draws it at x, y with
     * the given alpha.
     */
    public static void blitText(FrameBuffer frameBuffer, String text, int x, int y, int colorId, float textSize, int alpha) {
        String str = text;
        // A size of zero keeps the same fixed scale that renderText uses.
        scale = textSize == 0.0f ? 0.43636364F : textSize * 1.2f / 55.0f;
        applyColor(colorId);
        lastKey = text + colorId + textSize;
        measureGlyphs(text);
        createTexture(resources, str, lastKey);
        String imgKey = lastKey;
        int[] imgRegion;
        // Glyph box times scale: textWidth 200 at scale 0.48 gives 96.
        int width = (int) (textWidth * scale);
        int height = (int) (textHeight * scale);
        // An entry under this key in the pay manager's table redirects drawing to the atlas
        // texture and source region named by the CachedText; its frame supplies source x, y, width
        // and height.
        if (GameManager.getInstance().payManager.textures.containsKey(imgKey)) {
            CachedText cachedText = (CachedText) GameManager.getInstance().payManager.textures.get(imgKey);
            if (cachedText == null) {
                Log.v("car_error", "读取数据为空了---");
            } else {
                imgKey = cachedText.getTextureName();
                imgRegion = cachedText.getFrame();
                if (TextureManager.getInstance().containsTexture(imgKey)) {
                    SpriteDrawer.cache.texture = TextureManager.getInstance().getTexture(imgKey);

                    if (SpriteDrawer.cache.texture != null) {
                        // Both are zero only when each scaled side truncates to zero; the region
                        // is then drawn at its own size times the screen scale factors.
                        if (width == 0 && height == 0) {
                            try {
                                frameBuffer.blit(SpriteDrawer.cache.texture, imgRegion[0], imgRegion[1], SpriteDrawer.scaleByScreen(x, 0), SpriteDrawer.scaleByScreen(y, 1), imgRegion[2], imgRegion[3], SpriteDrawer.cache.texture != null ? (int) (imgRegion[2] * GameConfig.baseScaleX) : 0, SpriteDrawer.cache.texture != null ? (int) (imgRegion[3] * GameConfig.baseScaleY) : 0, alpha, false, null);
                            }
                            catch (Exception ignored) {
                            }
                        } else {
                            // roundUpPow2 returns a float, so the ratio keeps its fraction.
                            float f1 = width / SpriteDrawer.roundUpPow2(imgRegion[2]);
                            float f2 = height / SpriteDrawer.roundUpPow2(imgRegion[3]);
                            frameBuffer.blit(SpriteDrawer.cache.texture, imgRegion[0], imgRegion[1], SpriteDrawer.scaleByScreen(x, 0), SpriteDrawer.scaleByScreen(y, 1), imgRegion[2], imgRegion[3], (int) (imgRegion[2] * f1 * GameConfig.baseScaleX), (int) (imgRegion[3] * f2 * GameConfig.baseScaleY), alpha, false, null);
                        }
                    }
                }
            }
        } else {
            // Without an atlas entry the whole texture under the key is drawn, with source and
            // fallback sizes taken from SpriteDrawer.cache.
            if (TextureManager.getInstance().containsTexture(imgKey)) {
                SpriteDrawer.cache.texture = TextureManager.getInstance().getTexture(imgKey);
                if (SpriteDrawer.cache.texture != null) {
                    if (width == 0 && height == 0) {
                        try {
                            frameBuffer.blit(SpriteDrawer.cache.texture, 0, 0, SpriteDrawer.scaleByScreen(x, 0), SpriteDrawer.scaleByScreen(y, 1), SpriteDrawer.cache.getTextureWidth(), SpriteDrawer.cache.getTextureHeight(), SpriteDrawer.cache.getScaledWidth(), SpriteDrawer.cache.getScaledHeight(), alpha, false, null);
                        }
                        catch (Exception ignored) {
                        }
                    } else {
                        // Destination size is the scaled glyph box times the base screen scale
                        // factors.
                        frameBuffer.blit(SpriteDrawer.cache.texture, 0, 0, SpriteDrawer.scaleByScreen(x, 0), SpriteDrawer.scaleByScreen(y, 1), SpriteDrawer.cache.getTextureWidth(), SpriteDrawer.cache.getTextureHeight(), (int) (width * GameConfig.baseScaleX), (int) (height * GameConfig.baseScaleY), alpha, false, null);
                    }
                }
            }
        }
    }

    /**
     * Fills the shared bounds Rect that createTexture reads, so it has to run before
     * createTexture; textWidth and textHeight are the unscaled box at the paint's size.
     */
    private static void measureGlyphs(String text) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        textWidth = bounds.right - bounds.left;
        textHeight = bounds.bottom - bounds.top;
    }

    /**
     * Parameters come in size-then-colour order but the key is built as text, colour, size,
     * matching renderText: ("Hi", 22f, 3) looks up "Hi322.0". A missing key does nothing.
     */
    public static void removeTexture(String text, float textSize, int colorId) {
        text = text + colorId + textSize;
        if (textureManager.containsTexture(text)) {
            textureManager.removeAndUnload(text, SceneRenderer.frameBuffer);
        }
    }

    /**
     * Powers of two pass the (value - 1 & value) test and return unchanged, as does 1; other
     * values raise the exponent until 2^exponent reaches them, so 100 gives 128 and 0 gives 2.
     */
    private static int nextPowerOfTwo(int value) {
        int exponent = 0;
        if (!(value != 0 && (value - 1 & value) == 0)) {
            do {
                exponent++;
            } while (Math.pow(2.0D, exponent) < value);
            value = (int) Math.pow(2.0D, exponent);
        }
        return value;
    }

}
