/*
 * Measures and line-wraps strings with the shared paint in TextTextures, and forwards drawing to
 * TextTextures.blitText on the renderer's frame buffer. wrap splits greedily: it guesses a line
 * length from the average character width, then grows or shrinks each line a character at a time,
 * remeasuring each try, until it fits maxWidth. Measuring uses TextTextures.paint, so
 * TextTextures.init must have run before measure or wrap.
 */
package com.jallatro.text;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.opengles.GL10;

import app.scene.Size;
import com.jallatro.main.SceneRenderer;

public final class TextLayout {
    private static FontSetup secondaryFont;
    private static FontSetup primaryFont;
    private static final Queue pendingQueue = new LinkedList();
    public static boolean ready = false;
    /**
     * Twenty slots, of which init fills indexes 0 to 9 with empty tables.
     */
    private static final Hashtable[] caches = new Hashtable[20];
    private static GlyphCell[][] glyphGrid = (GlyphCell[][]) Array.newInstance(GlyphCell.class, 10, 10);

    /**
     * Yields null instead of a Size for null text or a negative size; a size of zero is still
     * measured.
     */
    public static Size measure(String text, float textSize) {
        return (Size) (text != null && !(textSize < 0.0F) ? TextTextures.measureText(text, textSize) : null);
    }

    /**
     * Returns null for null text or a negative size or width; otherwise consecutive substrings
     * covering the text in order, each line starting where the previous one ended.
     */
    public static ArrayList wrap(String text, float textSize, float maxWidth) {
        if (text != null && !(textSize < 0.0F) && !(maxWidth < 0.0F)) {
            ArrayList lines = new ArrayList();
            Size fullSize = measure(text, textSize);
            Size lineSize = fullSize;
            float fullWidth = fullSize.width;
            // Text that fits whole, or the empty string, comes back as one line, but any newline
            // forces the splitting path.
            if ((fullWidth < maxWidth || text.equals("")) && !text.contains("\n")) {
                lines.add(text);
                return lines;
            } else {
                int length = text.length();
                // Starting length from the mean character width: 40 chars measuring 400 at
                // maxWidth 100 give 10 chars per line.
                int charsPerLine = (int) (maxWidth / (fullWidth / (float) length));
                int start = 0;

                while (start < length) {
                    int end = start + charsPerLine;
                    if (end > length) {
                        end = length;
                    }

                    int newlineIndex = text.indexOf("\n", start);
                    // A newline at index 0 is not treated as a break; otherwise the first try ends
                    // one character after the newline, clamped to the text length.
                    if (newlineIndex > 0 && newlineIndex < end) {
                        end = Math.min(newlineIndex + 2, length);
                    }

                    String line = text.substring(start, end);
                    lineSize = line != null && !(textSize < 0.0F) ? measure(line, textSize) : null;
                    float lineWidth = lineSize.width;

                    String candidate;
                    float candidateWidth;
                    // A width exactly equal to maxWidth goes to the else branch, where the shrink
                    // loop does not run, so the line is kept.
                    if (lineWidth < maxWidth) {
                        // Grow the line until it no longer fits, then step back one character
                        for (candidateWidth = lineSize.width; candidateWidth < maxWidth; candidateWidth = lineSize.width) {
                            ++end;
                            if (end > length) {
                                break;
                            }

                            // With a newline at 12, end becomes 14 and the step back below leaves
                            // the line ending on the newline, the next line starting at 13.
                            if (newlineIndex > 0 && newlineIndex < end) {
                                end = newlineIndex + 2;
                                candidate = text.substring(start, Math.min(end, length));
                                lineSize = candidate != null && !(textSize < 0.0F) ? measure(candidate, textSize) : null;
                                candidateWidth = lineSize.width;
                                break;
                            }

                            candidate = text.substring(start, end);
                            lineSize = candidate != null && !(textSize < 0.0F) ? measure(candidate, textSize) : null;
                            candidateWidth = lineSize.width;
                        }

                        // Steps back one character from where the loop stopped, which was the
                        // first width not to fit or one past the end of the text.
                        line = text.substring(start, end - 1);
                        --end;
                    } else {
                        // Shrink the line until it fits
                        while (lineWidth > maxWidth) {
                            --end;
                            if (end >= length) {
                                break;
                            }

                            // Each pass drops one character and remeasures, never letting the line
                            // run more than one character past a newline.
                            if (newlineIndex > 0 && newlineIndex + 2 < end) {
                                end = newlineIndex + 2;
                            }

                            line = text.substring(start, end);
                            lineSize = line != null && !(textSize < 0.0F) ? measure(line, textSize) : null;
                            lineWidth = lineSize.width;
                        }
                    }

                    lines.add(line);
                    start = end;
                }

                return lines;
            }
        } else {
            return null;
        }
    }

    /**
     * Sets the ready flag and the two fonts; TextTextures.init is a separate step that must also
     * run before measuring.
     */
    public static void init(FontSetup first, FontSetup second) {
        ready = true;
        primaryFont = first;
        secondaryFont = second;

        for (int i = 0; i < 10; ++i) {
            caches[i] = new Hashtable();
        }

    }

    /**
     * Null text draws nothing; drawing goes to SceneRenderer.frameBuffer rather than through gl.
     */
    public static void drawText(GL10 gl, String text, int x, int y, int textSize, int colorId) {
        if (text != null) {
            // Drawn fully opaque at the caller's position, size and colour id.
            TextTextures.blitText(SceneRenderer.frameBuffer, text, x, y, colorId, textSize, 255);
        }
    }

}
